/*
 * Copies data between streams and files through buffers whose size comes from one static field
 * that every read and write shares. A path is first turned into a File by XfStringUtils. The write
 * path makes sure the file exists and then copies the stream over the file's old contents. The
 * read path loads the whole file into memory. Neither path throws: I/O errors and OutOfMemoryError
 * are printed, and the caller gets false or null instead.
 */
package com.dorvoria.skin.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XfFileIOUtils {

    /**
     * 524288 bytes is 512 KiB. This size is used both for the buffered stream and for the chunk
     * array, so each read or write call allocates two arrays of this size.
     */
    private static int sBufferSize = 524288;

    /**
     * 设置缓存大小
     *
     * @param bufferSize 缓存大小
     */
    public static void setBufferSize(final int bufferSize) {
        // The value must be greater than zero, because the buffered stream constructors reject
        // zero or negative sizes. Since the field is static, the change applies to every later
        // call from any thread.
        sBufferSize = bufferSize;
    }

    /**
     * 将输入流写入文件中
     *
     * @param filePath 文件路径
     * @param is       输入流
     * @return true:写入成功 ; false:写入失败
     */
    public static boolean writeFileFromIS(final String filePath, final InputStream is) {
        // Append is false, so any existing contents of the file are replaced rather than extended.
        return writeFileFromBytesOrStream(XfStringUtils.getFileByPath(filePath), is, false);
    }

    /**
     * 将文件的全部字节读到一个列表中
     *
     * @param filePath 文件路径
     * @return 文件的字节
     */
    public static byte[] readFile2Bytes(final String filePath) {
        return readFile2BytesByStream(XfStringUtils.getFileByPath(filePath));
    }

    /**
     * 将文件的全部字节读到一个列表中
     *
     * @param file 文件
     * @return 文件的字节
     */
    public static byte[] readFile2Bytes(final File file) {
        return readFile2BytesByStream(file);
    }

    // ==========
    // = 写文件 =
    // ==========

    /**
     * 将输入流写入文件
     *
     * @param file   要写入的文件
     * @param is     输入流
     * @param append 如果是真，写在文件的末尾，而不是删除内容
     * @return true:写入成功 ; false:写入失败
     */
    private static boolean writeFileFromBytesOrStream(final File file, final InputStream is, boolean append) {
        // A null stream or a file that cannot be created gives false before anything is opened.
        if (is == null || !XfStringUtils.createOrExistsFile(file)) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append), sBufferSize);
            byte data[] = new byte[sBufferSize];
            // read returns -1 at end of stream, and a chunk can be shorter than the buffer, so
            // only len bytes are written each time.
            for (int len; (len = is.read(data)) != -1; ) {
                os.write(data, 0, len);
            }
            os.flush();
            return true;
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The input stream is closed on every path past the null check, so the caller must
                // not reuse it after this call.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    // The buffered bytes were flushed before returning true, so an IOException
                    // here is only logged.
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    /**
     * 将文件的字节读到一个列表中
     *
     * @param file 文件
     * @return 文件的字节；失败时为 null
     */
    private static byte[] readFile2BytesByStream(final File file) {
        // A missing file gives null without opening any stream.
        if (!XfStringUtils.isFileExists(file)) {
            return null;
        }
        InputStream is = null;
        ByteArrayOutputStream os = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file), sBufferSize);
            os = new ByteArrayOutputStream();
            byte data[] = new byte[sBufferSize];
            // For example, a 1 MiB file with the default buffer is read as two 512 KiB chunks and
            // appended to the in-memory output.
            for (int len; (len = is.read(data, 0, sBufferSize)) != -1; ) {
                os.write(data, 0, len);
            }
            // The whole file is held in memory, so very large files can hit OutOfMemoryError,
            // which is caught and gives null.
            return os.toByteArray();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
