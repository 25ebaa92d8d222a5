/*
 * Caches parsed file contents per directory, keyed by file path and checked against each file's
 * last-modified time. A static map holds soft references to the shared instances, so one can be
 * reclaimed under memory pressure and then rebuilt empty by the next getInstance. get parses a
 * file again whenever its timestamp differs from the cached one. getAll scans the directory,
 * refreshes every file, and returns the items for every cached path that still exists.
 */
package com.ixretia.policy.store.file;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;

public class FileStoreCache<I> {

    /**
     * Keys are directory strings exactly as passed, so "/d" and "/d/" yield two separate caches.
     */
    private static final Map<String, SoftReference<FileStoreCache<?>>> fileStoreCache = new HashMap<String, SoftReference<FileStoreCache<?>>>();

    private File directory;
    private CacheItemParser<I> parser;

    /**
     * Keys are the path strings given to get, so one file reached by two spellings is parsed and
     * stored twice.
     */
    private Map<String, FileStoreCache<I>.CachedItem<I>> files = new HashMap<String, CachedItem<I>>();

    /**
     * Synchronized on the class, as the map is shared; the parser argument is ignored when a cache
     * for the directory already exists.
     */
    public static synchronized <I> FileStoreCache<I> getInstance(String dir, CacheItemParser<I> parser) {
        Reference<FileStoreCache<?>> r = fileStoreCache.get(dir);
        // A reference that was present but has been cleared by the garbage collector counts as
        // absent and gets replaced.
        FileStoreCache<I> cache = (r == null) ? null : (FileStoreCache<I>) r.get();
        if (cache == null) {
            cache = new FileStoreCache<I>(dir, parser);
            fileStoreCache.put(dir, new SoftReference<FileStoreCache<?>>(cache));
        }
        return cache;
    }

    public FileStoreCache(String dir, CacheItemParser<I> parser) {
        directory = new File(dir);
        this.parser = parser;
        // If this throws, getInstance stores nothing in the shared map.
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException(new L10n("store.file.not-directory").arg(dir).getString());
        }
    }

    public synchronized I get(String fname) throws StoreException {

        FileStoreCache<I>.CachedItem<I> cachedFile = files.get(fname);
        long timestamp = getFileLastModified(fname);
        // A timestamp of 0 means the file does not exist (File.lastModified also returns 0 on
        // error); the entry is dropped and null returned.
        if (timestamp == 0l) {
            if (cachedFile != null) {
                files.remove(fname);
            }
            return null;
        }

        // The test is equality, not newer-than, so even an older timestamp after a restore
        // triggers a new parse.
        if (cachedFile != null && cachedFile.getLastModified() == timestamp) {
            return cachedFile.getCachedItem();
        }

        I fileItem = parser.parse(fname);
        if (fileItem != null) {
            cachedFile = new CachedItem<I>(timestamp, fileItem);
            files.put(fname, cachedFile);
            return cachedFile.getCachedItem();
        }

        return null;
    }

    public synchronized List<I> getAll() throws StoreException {

        File[] dirFiles = directory.listFiles(new FileFilter() {

            public boolean accept(File pathname) {
                String name = pathname.getName();
                // Subdirectories, hidden files and names ending in "~" or ".bak" are skipped.
                return (pathname.isFile() && !pathname.isHidden() && !name.endsWith("~") && !name.endsWith(".bak"));
            }
        });
        // get is called only for its side effect of adding, refreshing or dropping cache entries.
        for (int i = 0; i < dirFiles.length; i++) {
            String filename = dirFiles[i].getPath();
            get(filename);
        }

        List<I> result = new LinkedList<I>();
        // The result covers every cached entry, including paths added earlier through get, in the
        // map's unspecified order.
        for (Iterator<String> iter = files.keySet().iterator(); iter.hasNext();) {
            String entryKey = iter.next();
            File file = new File(entryKey);
            if (!file.exists()) {
                iter.remove();  // remove missing file from cache
            } else {
                FileStoreCache<I>.CachedItem<I> item = files.get(entryKey);
                result.add(item.getCachedItem());
            }
        }

        return result;
    }

    private long getFileLastModified(String filename) {
        long timestamp = 0l;
        File file = new File(filename);
        if (file.exists()) {
            timestamp = file.lastModified();
        }
        return timestamp;
    }

    /**
     * Pairs a parsed item with the timestamp read just before it was parsed.
     */
    public class CachedItem<I> {

        private long lastmodif;
        private I cachedItem;

        public CachedItem(long lastmodif, I cachedItem) {
            this.lastmodif = lastmodif;
            this.cachedItem = cachedItem;
        }

        public long getLastModified() {
            return lastmodif;
        }

        public I getCachedItem() {
            return cachedItem;
        }
    }

    /**
     * Implementations return null for a missing file, and get then caches nothing.
     */
    public interface CacheItemParser<I> {

        I parse(String fileName) throws StoreException;
    }
}
