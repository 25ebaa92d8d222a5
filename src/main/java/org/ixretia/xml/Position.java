/*
 * A mutable line and column pair; set changes both in place, so clone returns a separate copy that
 * later set calls on the original leave alone.
 */
package org.ixretia.xml;

/**
 * A line and column in a parsed document.
 */
public class Position {

    private int line;
    private int column;


    public Position() {
    }

    public Position(int line, int column) {
        set(line, column);
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public void set(int line, int column) {
        this.line = line;
        this.column = column;
    }

    @Override
    public Position clone() {
        return new Position(line, column);
    }
}
