/*
 * Checks UDDI taxonomy trees: a Category knows its parent and its children, a Taxonomy holds its
 * top categories, and the assertions show how children lists, equality and a missing category list
 * behave.
 */
package com.ixretia.uddi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaxonomyTest {

    @Test
    void categoryTrees() {
        Category europe = new Category(null, "eu", "Europe");
        Category france = new Category(europe, "fr", "France");
        // The parent given to the constructor does not add the child, so it is added separately.
        europe.addCategory(france);
        List<Category> top = new ArrayList<Category>();
        top.add(europe);
        Taxonomy regions = new Taxonomy("uddi:regions", "Regions", "Where", top);

        Category root = (Category) regions.getCategories().get(0);
        assertTrue(root.hasChildren());
        assertSame(europe, ((Category) root.getCategories().get(0)).getParent());
        assertFalse(france.hasChildren());
        assertTrue(france.getCategories().isEmpty());
        // Categories still compare equal when both the parent and the display name differ but the
        // key matches.
        assertEquals(new Category(null, "fr", "Other name"), france);
        // The list returned by getCategories cannot be changed directly; only addCategory adds.
        assertThrows(UnsupportedOperationException.class, () -> regions.getCategories().add(france));

        Taxonomy empty = new Taxonomy("uddi:none", "None", null, null);
        // A null list given to the constructor stays null until addCategory creates one.
        assertNull(empty.getCategories());
        empty.addCategory(france);
        assertEquals(1, empty.getCategories().size());
    }
}
