/*
 * Static helpers for file names and paths. The name helpers split on the last dot, and
 * transSingleName combines both of them to put a formatted timestamp before the extension.
 * checkParentPath creates a file's parent directories and is used by FileFormat before it writes.
 * getRootPath derives the deployment directory from the classpath root, and checkExist reports
 * whether a path exists, returning false for null.
 */
package com.talravio.util.io;

import com.talravio.util.loging.Logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件常用操作功能实现方法
 * 
 */
public class FileUtil {

    /**
     * 
     * 获取文件名不包括后缀
     * 
     */
    public static String getNameWithoutExtension(String fileName) {
        // The name is cut at the last dot, so "a.b.txt" gives "a.b". A name with no dot gives
        // lastIndexOf -1, and substring(0, -1) then throws StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * 
     * 获取文件的后缀名
     * 
     */
    public static String getExtName(String fileName) {
        // For "a.b.txt" this gives "txt". With no dot the index is -1 + 1 = 0, so the whole name
        // is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 判断某个文件的父路径是否存在，不存在就创建
     * 
     * @param filePath
     *            文件路径
     * @return true or false
     */
    public static boolean checkParentPath(final String filePath) {
        boolean result = false;
        if (filePath != null) {
            // Backslashes are turned into slashes so that Windows-style paths split at the same
            // separator.
            String fixPath = filePath.replace("\\", "/");
            // Math.max turns a missing slash (-1) into 0, so a bare name such as "1.txt" gives an
            // empty parent instead of throwing. "D:\\www\\data\\1.txt" gives "D:/www/data".
            String parentPath = fixPath
                    .substring(0, Math.max(fixPath.lastIndexOf("/"), 0));
            File file = new File(parentPath);
            // The result of mkdirs is not checked, so any non-null path yields true even if the
            // directories could not be created.
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            result = true;
        }
        return result;
    }

    /**
     * 
     * 为文件名加上按指定格式生成的当前时间，如：1.txt -> 1_<时间>.txt
     * 
     */
    public static String transSingleName(String singlePath, String add) {
        // add is a SimpleDateFormat pattern, and an invalid pattern throws
        // IllegalArgumentException. "1.txt" with "yyyyMMdd" becomes "1_" plus the eight-digit
        // current date plus ".txt". The same no-dot rule as getNameWithoutExtension applies.
        SimpleDateFormat simpleDate = new SimpleDateFormat(add);
        return FileUtil.getNameWithoutExtension(singlePath) + "_"
                + simpleDate.format(new Date()) + "."
                + FileUtil.getExtName(singlePath);
    }
    
     /**
     * 取得web项目部署的目录
     * 
     * @return 项目目录
     */
    public static String getRootPath() {

        // The classpath root's URL path starts with a slash, for example
        // "/C:/app/WEB-INF/classes/" on Windows.
        String path = FileUtil.class.getResource("/").getPath();
        String sysinfo = System.getProperty("os.name");

        // windows系统
        if (sysinfo.startsWith("win") || sysinfo.startsWith("Win")) {
            // On Windows the leading slash comes before the drive letter and is dropped, so the
            // example becomes "C:/app/WEB-INF/classes/".
            path = path.substring(path.indexOf("/") + 1);
        } else {
            // Linux 或者Unix 系统
            path = path.substring(path.indexOf("/"));
        }
        if (path.contains("WEB-INF")) {
            // Everything from "/WEB-INF" on is cut, so the example becomes "C:/app".
            path = path.substring(0, path.indexOf("/WEB-INF"));
        }
        // Only encoded spaces are decoded; other percent escapes stay as they are.
        path = path.replaceAll("%20", " ");
        Logging.INFO(FileUtil.class, "root路径是：{}", path);
        return path;
    }
     
    
     public static boolean checkExist(String  file){
         if(null!=file){
             File m_file =new File(file);
             if(m_file.exists()){
                 return true;
             }
         }
         return false;
     }
}
