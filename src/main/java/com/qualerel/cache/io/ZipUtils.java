/*
 * Extracts a zip archive entry by entry into a directory, refusing the archive when an entry's
 * path would land outside it.
 */
package com.qualerel.cache.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * 解压Zip文件到指定目录
     */
    public static boolean unzip(File zipFile, String outputDir) throws IOException {

        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));

        ZipEntry zipEntry = zipInputStream.getNextEntry();

        while (zipEntry != null) {

            String entryName = zipEntry.getName();

            // Reject entries that would escape the output directory
            if (entryName.contains("../")) {
                return false;
            }

            String entryOutputPath = outputDir + File.separator + entryName;

            // Canonical paths resolve symbolic links and any remaining dot segments, catching
            // escapes the substring test misses.
            if (!isInsideDir(new File(outputDir + File.separator), new File(entryOutputPath))) {
                return false;
            }

            if (!zipEntry.isDirectory()) {
                writeEntry(zipInputStream, entryOutputPath);
            } else{
                File file = new File(entryOutputPath);
                // mkdir creates one level only; missing parents of a file entry are made by
                // FileUtils.createFile instead.
                file.mkdir();
            }

            zipInputStream.closeEntry();

            zipEntry = zipInputStream.getNextEntry();


        }

        zipInputStream.close();

        return true;

    }


    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        if (path.equals(base)) {
            return true;
        }
        // Adding the separator stops /data/out from matching a sibling such as /data/outside/x.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return path.startsWith(base);
    }

    private static void writeEntry(ZipInputStream zipInputStream, String entryOutputPath) throws IOException {

        // Makes parent directories first; FileOutputStream then truncates any existing file at
        // this path.
        FileUtils.createFile(entryOutputPath);

        BufferedOutputStream bufferedOutputStream =
                new BufferedOutputStream(new FileOutputStream(entryOutputPath));

        byte b[] = new byte[4096];
        int c;

        // read returns -1 at the end of the current entry, not of the whole archive.
        while ((c = zipInputStream.read(b)) != -1) {

            bufferedOutputStream.write(b, 0, c);

        }

        bufferedOutputStream.close();

    }

}
