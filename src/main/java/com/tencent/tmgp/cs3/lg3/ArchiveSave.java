/*
 * Reads, writes and deletes files for the app. It uses external storage when that is mounted and
 * the device data directory otherwise. The mount check runs once per instance, when the object is
 * built, so every method of that instance keeps the same choice even if storage is later mounted
 * or removed. The static folderPath is shared by all instances and is set by newFolder. Read and
 * write failures show a toast through MainActivity.activity, so MainActivity must have been
 * created first.
 */
package com.tencent.tmgp.cs3.lg3;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ArchiveSave {
	
	/**
	 * Static, so a value set by newFolder on one instance is seen by every instance.
	 */
	private static String folderPath = "/data/"+"com.fm.cs3.lg3.official";	//文件路径
	private String state = Environment.getExternalStorageState();
	/**
	 * Depends on state being initialised above it; field initialisers run in declaration order, so
	 * moving this line above state would make it read null.
	 */
	private boolean isSDMounted = state.equals(Environment.MEDIA_MOUNTED);

	/**
	 * 创建目录
	 */
	public void newFolder() {
		if(!isSDMounted){
			try {

				// Used only when external storage is not mounted; mkdir makes just this last
				// directory, so the parent must already exist.
				String filePath = "/data/"+"com.fm.cs3.lg3.official";
				File myFilePath = new File(filePath);
				if (!myFilePath.exists()) {
					myFilePath.mkdir();
				}
				folderPath = filePath;
				System.out.println("====新建目录" + folderPath);
			} catch (Exception e) {
				System.out.println("新建目录操作出错");
				e.printStackTrace();
			}
		}else{
			// With storage mounted no directory is made; folderPath simply becomes the storage
			// root path.
			File dir = Environment.getExternalStorageDirectory();//获取根目录    
			folderPath = dir+"";
			System.out.println("====新建目录" + folderPath);
		}
	}

	/**
	 * 新建文件
	 * @param filePathAndName 文件路径及名称
	 * @param fileContent 文件内容
	 */
	public void newFile(String filePathAndName, String fileContent) {
		
		try {
			// An existing file is kept, but FileWriter truncates it, so afterwards the file holds
			// only fileContent plus the line separator from println.
			File myFilePath = new File(filePathAndName);
			if (!myFilePath.exists()) {
				myFilePath.createNewFile();
			}
			FileWriter resultFile = new FileWriter(myFilePath);
			PrintWriter myFile = new PrintWriter(resultFile);
			myFile.println(fileContent);
			resultFile.close();
			System.out.println("新建文件操作 成功执行");
		} catch (Exception e) {
			System.out.println("新建目录操作出错");
			e.printStackTrace();
		}
	}
	
	
	
	public String ReadInfo(String path) {  
		String temp = "";  
		File newFile;

			// The path is resolved under the storage root or the data directory, matching the
			// choice made when the instance was built.
			if(isSDMounted){
				File dir = Environment.getExternalStorageDirectory();//获取根目录    
				newFile=new File(dir, path);
			}else{
				File dir = Environment.getDataDirectory();//获取数据目录    
				newFile=new File(dir, path);
			}
		      
		        // Each line read gets "\r\n" appended, so a file holding a and b on two lines
		        // comes back as "a\r\nb\r\n", whatever its own line endings were. A missing file
		        // yields an empty string after the toast.
		        try (FileReader fr = new FileReader(newFile);  
		            BufferedReader br = new BufferedReader(fr)) {  
		            String content = null;  
		            while ((content = br.readLine()) != null) {  
		               temp = temp + content + "\r\n";  
		            }  
		        } catch (FileNotFoundException e) {  
		            e.printStackTrace();
		            ((MainActivity) MainActivity.activity).toast("文件没有找到");
		        } catch (IOException e) {  
		            e.printStackTrace();  
		        }  
		        return temp;
		    }  
	public void WriteInfo(String info,String path) {  
		        try {  
		        	  
		        	 if(isSDMounted){
		        		 File dir = Environment.getExternalStorageDirectory();//获取根目录    
		        		 File newFile = new File(dir, "androidtoast.txt");  
				        // Opened in append mode, so repeated calls add to the end; info is written
				        // as bytes in the platform default charset.
				        try (FileOutputStream fos = new FileOutputStream(newFile, true)) {  
					        fos.write(info.getBytes());  
				        }
		        	}else{
		        		 	File dir = Environment.getDataDirectory();//获取数据目录     
					        File newFile = new File(dir, path);  
					        // Also appends, and flushes before the writers close; the success
					        // toast is shown only on this branch.
					        try (FileWriter fw = new FileWriter(newFile,true); 
					        BufferedWriter  bw = new BufferedWriter(fw)) { 
						        bw.write(info);
						        bw.flush();  
					        }
					        ((MainActivity) MainActivity.activity).toast("成功写入");
		        	}
		        } catch (FileNotFoundException e) {  
		        	e.printStackTrace();
		            ((MainActivity) MainActivity.activity).toast("文件没有找到");
		        } catch (IOException e) {  
		            e.printStackTrace();  
		        }  
		    }  
	/**
	 * 删除文件夹
	 * @param folderPath 文件夹完整绝对路径
	 */
	public void DeleteInfo(String folderPath) {
		try {
			// Contents go first because File.delete only removes a directory once it is empty. The
			// folderPath parameter shadows the static field, which is left unchanged.
			DeleteAllFile(folderPath);					//删除完里面所有内容			
			File myFilePath = new File(folderPath);			
			if (myFilePath.delete()) {		//删除空文件夹			
				System.out.println("删除文件夹"+folderPath+"操作 成功执行");
			}else {
				System.out.println("删除文件夹"+folderPath+"操作 执行失败");
			}
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
		    e.printStackTrace();
		}		
	}
	
	
	/**
	 * Same steps as DeleteInfo; DeleteAllFile calls this for each subdirectory, which makes
	 * deletion depth-first and recursive.
	 */
	public void DeleteFolder(String folderPath) {
		try {
			DeleteAllFile(folderPath);					//删除完里面所有内容			
			File myFilePath = new File(folderPath);			
			if (myFilePath.delete()) {		//删除空文件夹			
				System.out.println("删除文件夹"+folderPath+"操作 成功执行");
			}else {
				System.out.println("删除文件夹"+folderPath+"操作 执行失败");
			}
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
		    e.printStackTrace();
		}		
	}


	/**
	 * 删除指定文件夹下所有文件
	 * @param path 文件夹完整绝对路径
	 */
	public void DeleteAllFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}	
		// Missing paths and plain files return without deleting anything.
		if (!file.isDirectory()) {
			return;
		}	
		String[] tempList = file.list();
		File temp = null;	
		for (int i = 0; i < tempList.length; i++) {
			// A separator is added only when path lacks one: "/a/" with entry "x" gives "/a/x",
			// and "/a" gives "/a/x" as well.
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			}else{			
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// Recurses into the subdirectory, which empties it and then removes it.
				DeleteFolder(path+File.separatorChar+tempList[i]);	//再删除空文件夹
			}
		}
		System.out.println("删除文件操作 成功执行");
	}

}
