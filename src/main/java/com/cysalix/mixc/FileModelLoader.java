/*
 * Lets an image loading pipeline read a local File as either an InputStream or a
 * ParcelFileDescriptor. A factory carries a FileOpener and hands it to each loader it builds; the
 * loader accepts every File and pairs a cache key made from the file with a fetcher. The fetcher
 * opens the file through the opener when data is requested, keeps what it opened, and closes it
 * through the same opener in cleanup.
 */
package com.cysalix.mixc;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileModelLoader<Data> implements ModelLoader<File, Data> {

    public static final String TAG = "FileLoader";
    /**
     * Shared with every fetcher this loader creates; it fixes both the data type and how that data
     * is opened and closed.
     */
    public final FileOpener<Data> fileOpener;

    /**
     * The interface that wraps providing an InputStream or a ParcelFileDescriptor for a given File.
     */
    public interface FileOpener<Data> {
        Data open(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }

    public FileModelLoader(FileOpener<Data> fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull File model, int width, int height, @NonNull Options options) {
        // The File alone forms the cache key, so two loads of equal File objects share a key;
        // width, height and options play no part.
        return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, fileOpener));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Accepts every File without checking that it exists; a missing file only shows up as a
        // failure in loadData.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from File.
     */
    public static class InputStreamFactory extends FileModelLoaderFactory<InputStream> {
        public InputStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from File.
     */
    public static class FileDescriptorFactory extends FileModelLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opens read-only; a missing file throws FileNotFoundException, which the
                    // fetcher reports as a failed load.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    public static class FileModelLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> fileOpener;

        public FileModelLoaderFactory(FileOpener<Data> fileOpener) {
            this.fileOpener = fileOpener;
        }

        @NonNull
        @Override
        public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Builds a fresh loader on each call, all sharing this factory's opener; multiFactory
            // is not used.
            return new FileModelLoader<>(fileOpener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    /**
     * Fetches an {@link java.io.InputStream} or {@link android.os.ParcelFileDescriptor}
     * using a {@link java.io.File}.
     *
     * @param <Data> The type of data that will be loaded (ie {@link java.io.InputStream} or
     *               {@link android.os.ParcelFileDescriptor}).
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Set by loadData and read by cleanup; stays null when opening failed.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // Stored before the callback runs, so cleanup can later close it through the
                // opener.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Null when loadData never ran or could not open the file, in which case nothing is
            // closed.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        /**
         * Nothing to interrupt: loadData opens the file in one blocking call and returns.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
