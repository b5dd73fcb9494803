/*
 * Opens a reader positioned at one entry of a zip archive, choosing the reader type by how the
 * archive is split, and copies an entry's stored time and attributes onto an extracted file.
 * openZipFile closes the reader itself only when opening fails; on success the returned stream
 * wraps it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

public class ZipFileOpener {

    public static EntryInputStream openZipFile(ZipArchive zipArchive, ZipEntryHeader localFileHeader, char[] password) throws IOException {
        ArchiveInputStream readerBase = null;
        try {
            readerBase = createReader(zipArchive);
            readerBase.seekToEntry(localFileHeader);
            EntryInputStream file = new EntryInputStream(readerBase, password);
            if (file.readLocalHeader(localFileHeader) == null) {
                throw new ZipFormatException("Could not locate local file header for corresponding file header");
            }
            return file;
        } catch (IOException e) {
            if (readerBase != null) {
                readerBase.close();
            }
            throw e;
        }
    }

    public static void restoreFileAttributes(ZipEntryHeader entryHeader, File path) {
        try {
            Path path1 = path.toPath();
            FileAttributeUtil.setLastModifiedTime(path1, entryHeader.getModifiedTime());
            FileAttributeUtil.applyAttributes(path1, entryHeader.getAttributes());
        } catch (NoSuchMethodError e) {
            FileAttributeUtil.applyLegacyAttributes(path, entryHeader.getAttributes());
        }
    }

    public static ArchiveInputStream createReader(ZipArchive zipArchive) throws IOException {
        // Archives split as .zip.001, .zip.002, ... use numbered parts.
        if (zipArchive.getFile().getName().endsWith(".zip.001")) {
            // Numbered parts always count as split, while other archives pass their own split
            // flag; both readers take the disk number from the end record.
            return new NumberedSplitStream(zipArchive.getFile(), true, zipArchive.getEndRecord().getDiskNumber());
        } else {
            return new StandardSplitStream(zipArchive.getFile(), zipArchive.isSplit(), zipArchive.getEndRecord().getDiskNumber());
        }
    }
}
