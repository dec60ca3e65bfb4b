/*
 * Small file helpers: creating directories, deleting a file after renaming it, reading a whole
 * text file, and appending text to a file after creating its parents. writeText and readText are
 * aliases for saveAsFile and readFile. Failures are logged or swallowed rather than thrown.
 */
package com.obnerel.comm.util;

import android.util.Log;

import com.obnerel.comm.MLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
	private static String TAG="FileUtil";
	/**
	 * 新建目录,如果存在就不创建
	 * @param dir
	 */
	public static void createDirs(String dir) {
		File f = new File(dir);
		// mkdirs also creates any missing parents; its boolean result is not checked.
		if (!f.exists())
			f.mkdirs();
	}

	/**
	 * 删除文件
	 * 将要删除的文件改名之后再删除
	 */
	public static boolean deleteFile(File file){
		MLog.d(TAG, "deleteFile ");
		if(file != null && file.exists() && !file.isDirectory()){
			// The current time in milliseconds is appended to the full path, so /a/b.txt becomes
			// /a/b.txt followed by the millis digits.
			File delFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
			file.renameTo(delFile);
			MLog.d(TAG, "do DeleteFile");
			// Returns whether the renamed file was removed. If the rename did not happen, that
			// path is absent, false is returned and the original stays in place.
			return delFile.delete();
		}
		return false;
	}


	 /** 
     * 读取文本文件内容 
     * @param filePathAndName 带有完整绝对路径的文件名 
     * @return 返回文本文件的内容 
     */  
    public static String readFile(String filePathAndName)  
    {  
    	StringBuffer stringBuffer = new StringBuffer();
        File file = null;  
        InputStream inputStream = null;  
        BufferedReader bufferedReader = null;  
        try  
        {  
            file = new File(filePathAndName);   
            inputStream = new FileInputStream(file);  
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));  
            String text = bufferedReader.readLine();  
            while (text != null)   
            {  
            	// Every line, the last one included, is followed by "\n", so a file holding "a\nb"
            	// reads back as "a\nb\n". Lines are decoded with the default charset.
            	stringBuffer.append(text);
            	stringBuffer.append("\n");
            	text = bufferedReader.readLine();
            }     
            bufferedReader.close();
            inputStream.close();  
        }   
        catch (Exception e)  
        {  
        }  
      
        // On any exception, such as a missing file, whatever was read so far is returned, or an
        // empty string if nothing was read.
        return stringBuffer.toString();  
    }

    /**
     * 保存文件（追加写入）
     * @param data
     * @param path
     */
    public static void saveAsFile(String data , String path){
    	FileWriter writer = null;
		File file = new File(path);
		try {
			if (!file.exists()) {
				// 如果父目录不存在，创建父目录
				File parent = new File(file.getParent());
				if (!parent.exists()) {
					parent.mkdirs();
				}

				// 如果文件不存在，创建文件
				file.createNewFile();
			}
			// The true flag opens the file in append mode, so repeated calls add to the data
			// rather than overwrite it.
			writer = new FileWriter(file.getAbsolutePath(), true);
			writer.write(data);
		} catch (Exception e) {
			Log.e(TAG,"saveAsFile() ",e);
		}finally{
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					Log.e(TAG,"saveAsFile() colose",e);
				}catch (Exception e) {
					Log.e(TAG,"saveAsFile() colose",e);
				}

			}
		}
    }

	public static void writeText(String text, String path) {
		saveAsFile(text, path);
	}

	public static String readText(String path) {
		return readFile(path);
	}
}
