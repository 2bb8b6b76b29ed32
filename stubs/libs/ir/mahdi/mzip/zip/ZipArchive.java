// Stand-in for Mzip-Android's ZipArchive (ir.mahdi.mzip.zip), written from the app's callers with java.util.zip.
package ir.mahdi.mzip.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Adds files to a zip archive and extracts an archive into a folder. */
public final class ZipArchive {
    private static final int BUFFER_SIZE = 8192;

    private ZipArchive() {
    }

    /**
     * Adds the file (or the folder, with everything under it) at targetPath to the archive at
     * destinationFilePath. An existing archive keeps its entries, except those of the same name.
     */
    public static void zip(String targetPath, String destinationFilePath) throws IOException {
        File target = new File(targetPath);
        if (!target.exists()) throw new IOException("No such file: " + targetPath);
        File destination = new File(destinationFilePath);
        File output = new File(destinationFilePath + ".tmp");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(output))) {
            if (destination.isFile()) {
                try (ZipFile existing = new ZipFile(destination)) {
                    for (ZipEntry entry : Collections.list(existing.entries())) {
                        if (isReplaced(entry.getName(), target)) continue;
                        out.putNextEntry(new ZipEntry(entry.getName()));
                        try (InputStream in = existing.getInputStream(entry)) {
                            copy(in, out);
                        }
                        out.closeEntry();
                    }
                }
            }
            add(out, target, target.getName());
        }
        if (destination.exists() && !destination.delete()) throw new IOException("Cannot replace " + destinationFilePath);
        if (!output.renameTo(destination)) throw new IOException("Cannot write " + destinationFilePath);
    }

    /** Extracts every entry of the archive at targetZipFilePath into destinationFolderPath. */
    public static void unzip(String targetZipFilePath, String destinationFolderPath) throws IOException {
        File folder = new File(destinationFolderPath);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create " + destinationFolderPath);
        String folderPath = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(targetZipFilePath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                // An entry naming a path outside the folder ("../x") is refused.
                if (!file.getCanonicalPath().startsWith(folderPath)) throw new IOException("Entry outside the folder: " + entry.getName());
                if (entry.isDirectory()) {
                    if (!file.isDirectory() && !file.mkdirs()) throw new IOException("Cannot create " + file);
                } else {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
        }
    }

    private static boolean isReplaced(String entryName, File target) {
        return target.isDirectory() ? entryName.startsWith(target.getName() + "/") : entryName.equals(target.getName());
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children == null) return;
            for (File child : children) add(out, child, name + "/" + child.getName());
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }
}
