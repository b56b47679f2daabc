/*
 * Converts byte arrays to and from ZIP archive format in memory. zip writes a single entry named
 * "zip", and unZip reads the entries back. Any exception is printed and leaves the result null.
 */
package com.velvalia.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	/**
	 * 解压
	 */
	public static byte[] unZip(byte[] gzipData) {
		byte[] unzipBytes = null;

		try {
			// 输入流读取数据
			ByteArrayInputStream bais = new ByteArrayInputStream(gzipData);
			ZipInputStream zipIS = new ZipInputStream(bais);

			int length = 0;
			byte[] buffer = null;
			
			// 进行解压读取
			while (null != zipIS.getNextEntry()) {
				buffer = new byte[1024];

				// 缓冲区数据输出
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// read returns -1 at the end of the current entry, not at the end of the whole
				// archive.
				while ((length = zipIS.read(buffer, 0, buffer.length)) != -1) {
					baos.write(buffer, 0, length);
				}
				
				unzipBytes = baos.toByteArray();
				baos.flush();
				baos.close();
			}

			zipIS.close();
			bais.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unzipBytes;
	}

	/**
	 * 压缩
	 */
	public static byte[] zip(byte[] zipBytes) {
		// zipBytes为压缩byte数组
		byte[] gzipBytes = null;

		try {
			// 将需要压缩的数据输入输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ZipOutputStream zipOS = new ZipOutputStream(baos);

			ZipEntry e = new ZipEntry("zip");
			e.setSize(zipBytes.length);

			// 写入
			zipOS.putNextEntry(e);

			// 压缩
			zipOS.write(zipBytes);
			// closeEntry and then close write the archive's trailing directory; baos is read only
			// after that, so the returned bytes are a complete archive.
			zipOS.closeEntry();

			// 关闭，释放资源
			zipOS.close();

			// 压缩后数据
			gzipBytes = baos.toByteArray();

			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gzipBytes;
	}

}
