/*
 * Static helpers that move bytes between files, byte arrays and strings. The String overload of
 * copyFile checks that the source exists and hands the File to the File overload, which does the
 * copying. copyFile and byteToFile first call FileUtil.checkParentPath so that the target's parent
 * directories exist before the output stream is opened. Each method catches its own exceptions and
 * prints the stack trace instead of throwing, so callers learn of failure only from the return
 * value. Streams are closed in finally blocks, and errors on close are ignored or printed.
 */
package com.talravio.util.io;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件传输，转换等格式工具
 * 
 */
public class FileFormat {

    /**
     * 复制文件
     * 
     * @param oldPath
     *            源路径
     * @param newPath
     *            目标路径
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // A missing source returns false here without touching newPath; the File overload does the
        // actual copy.
        File s = new File(oldPath);
        if (s.exists()) {
            return copyFile(s, newPath);
        }
        return false;
    }

    /**
     * 复制文件
     * 
     * @param oldFile
     *            源文件
     * @param newPath
     *            目标路径
     */
    public static boolean copyFile(File oldFile, String newPath) {
        // Both streams are declared outside the try so the finally block can close whichever of
        // them was opened before a failure.
        FileInputStream fileIn = null;
        FileOutputStream fileOut = null;
        try {
            // checkParentPath creates any missing parent directories of newPath, so the
            // FileOutputStream below can be opened in a new folder.
            if (FileUtil.checkParentPath(newPath)) {
                fileIn = new FileInputStream(oldFile);
                // An existing file at newPath is truncated and overwritten.
                fileOut = new FileOutputStream(new File(newPath));
                int c;
                // The buffer is 10240 bytes (2560 * 4).
                byte[] buff = new byte[2560 * 4];

                // read returns the number of bytes it filled, or -1 at the end of the stream.
                // Writing only c bytes keeps stale buffer contents out of the last chunk: a
                // 25000-byte file is copied as 10240, 10240 and 4520 bytes.
                while ((c = fileIn.read(buff)) != -1) {
                    fileOut.write(buff, 0, c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any open, read or write failure is reported as false, and a partly written target
            // file is left in place.
            return false;
        } finally {
            // Errors on close are ignored so that they do not change the result.
            if (null != fileIn) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                }
            }
            if (null != fileOut) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * 将文件转换成byte数组
     * 
     * @param path
     *            源文件路径
     * @return 字节数组
     */
    public static byte[] fileToByte(String path) {
        // Stays null when the file does not exist or reading fails.
        byte[] data = null;
        File file = new File(path);
        if (file.exists()) {
            FileInputStream fIn = null;
            ByteArrayOutputStream byteOuts = null;
            try {
                fIn = new FileInputStream(file);
                byteOuts = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int i;
                // The whole file is collected in memory in 1024-byte chunks, so memory use grows
                // with the file size.
                while ((i = fIn.read(temp)) != -1) {
                    byteOuts.write(temp, 0, i);
                }
                // This is assigned only after the full read, so a failure partway through still
                // returns null.
                data = byteOuts.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fIn != null) {
                    try {
                        fIn.close();
                    } catch (IOException e) {
                    }
                }
                if (byteOuts != null) {
                    try {
                        byteOuts.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    /**
     * 将byte数组保存到文件当中
     * 
     * @param source
     *            字节数组
     * @param savePath
     *            保存路径
     */
    public static File byteToFile(byte[] source, String savePath) {
       // Stays null only when savePath is null, because checkParentPath returns false only in that
       // case.
       File file = null;
       if (FileUtil.checkParentPath(savePath)) {
       file = new File(savePath);
        FileOutputStream fOutStream = null;
        BufferedOutputStream bOutStream = null;

            try {
                // An existing file at savePath is overwritten.
                fOutStream = new FileOutputStream(file);
                bOutStream = new BufferedOutputStream(fOutStream);
                bOutStream.write(source);
                // The flush pushes the buffered bytes into fOutStream, which the finally block
                // closes before bOutStream.
                bOutStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fOutStream != null) {
                    try {
                        fOutStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bOutStream != null) {
                    try {
                        bOutStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The File is returned even if the write failed, so a non-null result does not prove the
        // bytes were saved.
        return file;
    
    }

    /**
     * 
     * @param source
     *            字符串
     * @param savePath
     *            保存路径（D:\\www\\data\\1.txt）
     * @return 保存的路径
     */
    @SuppressWarnings("resource")
    public static String stringToFile(String source, String savePath) {
        FileChannel fc = null;
        try {
            // Unlike byteToFile, this does not create parent directories, so a missing folder
            // makes the open fail with only a printed stack trace.
            fc = new FileOutputStream(savePath).getChannel();
            // getBytes() with no argument encodes with the platform default charset.
            fc.write(ByteBuffer.wrap(source.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // savePath is returned whether or not the write succeeded.
        return savePath;
    }

    /**
     * 将文件转换成字符串
     * 
     * @param source
     *            源文件
     * @param encoding
     *            编码格式
     */
    public static String fileToString(File source, String encoding) {
        InputStreamReader reader = null;
        StringWriter writer = new StringWriter();
        // A null or empty encoding falls back to UTF-8.
        String enc = (encoding == null || "".equals(encoding)) ? "UTF-8"
                : encoding;
        try {
            // An unknown encoding name throws here and is caught below, so the method then returns
            // an empty string.
            reader = new InputStreamReader(new FileInputStream(source), enc);
            char[] buf = new char[1024];
            int n = 0;
            while ((n = reader.read(buf)) != -1) {
                writer.write(buf, 0, n);
            }
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns whatever text was read before any failure, or an empty string if the file could
        // not be opened.
        return writer.toString();
    }
}
