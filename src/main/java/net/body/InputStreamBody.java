/*
 * Streams an InputStream as an octet-stream request body in 4 KB chunks and reports progress to an
 * optional ProgressHandler; a false return from the handler cancels the upload. The stream is
 * closed both after a full write and on cancellation.
 */
package net.body;

import android.text.TextUtils;

import org.xutils.common.Callback.CancelledException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xutils.http.ProgressHandler;

import org.xutils.common.util.IOUtil;

public class InputStreamBody
implements ProgressAwareBody
{
	public final InputStream stream;
	public final long length;
	public ProgressHandler listener;
	public long bytesWritten = 0;

	public InputStreamBody(InputStream stream)
	{
		this.stream = stream;
		// Length is taken from available() only for file and byte-array streams; other streams, or
		// an available() that throws, give -1.
		long _length=-1;
		try
		{
			//满足已知inputStream大小某些InputStream，获取大小
			if(stream instanceof FileInputStream
			|| stream instanceof ByteArrayInputStream)
			{
				_length=stream.available();
			}
		}
		catch(Throwable exp){
			//忽略
			_length=-1;
			exp.getMessage();
		}
		this.length = _length;
	}

	@Override
	public void writeTo(OutputStream outStream) throws IOException
	{
		InputStream in = stream;
		ProgressHandler lis = listener;
		if(lis !=null)
			//用于eg在上传之前给上传操作一个状态的回调
			if(!lis.updateProgress(length,bytesWritten,true))
				{ IOUtil.closeQuietly(in); throw new CancelledException("upload stopped!"); }
		 //用于存储客户端流向服务器的数据
		byte[] buffer = new byte[1024 * 4];
		try {
			int readBytes = 0;
			
			//读取直到流结束
			while ((readBytes= in.read(buffer)) != -1)
			{
				outStream.write(buffer, 0, readBytes);
				bytesWritten += readBytes;
				// listener is re-read for each chunk, so a handler set or cleared mid-upload takes
				// effect.
				lis = listener;
				if(lis != null)
					if(!lis.updateProgress(length,bytesWritten,false))
						throw new CancelledException("upload stopped!");
			}
			outStream.flush();
			lis = listener;
			if(lis != null)
				lis.updateProgress(length,bytesWritten,true);
		} finally {
			IOUtil.closeQuietly(in);
		}
	}

	@Override
	public String getContentType()
	{
		String contentType = null;
		if(TextUtils.isEmpty(contentType)){
			contentType="application/octet-stream";
		}
		return contentType;
	}

	@Override
	public long getContentLength(){
		return length;
	}

	@Override
	public void setListener(ProgressHandler listener){
		this.listener = listener;
	}

}
