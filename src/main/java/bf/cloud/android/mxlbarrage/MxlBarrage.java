/*
 * Connects a user to a barrage message service over HTTP and UDP. start() has a background
 * HandlerThread fetch a JSON server address over HTTP, then open a UDP socket, start a receive
 * thread and send a ping every 45 seconds while working. Incoming command 0x3E packets are decoded
 * into a sender id and text, then posted to a Handler that calls the registered BarrageListener.
 * sendMsg() sends text to the same server on a short-lived thread. The working, socket and server
 * fields are shared by the caller's thread, the message thread, the receive thread and the send
 * threads; socket and server stay null until a server has been fetched.
 */
package bf.cloud.android.mxlbarrage;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MxlBarrage {
	static final String TAG = MxlBarrage.class.getSimpleName();
	
	BarrageListener listener = null;
	MessageThread messageThread = null;
	ServerFetcher serverFetcher = null;
	ServerAddress server = null;
	/**
	 * ServerFetcher joins these as host + ":" + port, so the host string must carry the URL
	 * scheme.
	 */
	private String serverHost = "http://203.0.113.10";
	private int serverPort = 80;
	String userId = null;
	
	DatagramSocket socket = null;
	
	/**
	 * Set by start() and cleared by stop(); the receive loop, ping rescheduling, openSocket and
	 * sendMsg all check it before doing work.
	 */
	boolean working = false;
	
	public MxlBarrage(String userId) {
		
		this.userId = userId;		
	}
	
	@Override
	protected void finalize() throws Throwable {
		release();
		
		super.finalize();
	}
	
	public void release() {
		
	}
	
	public void start() {
		Log.d(TAG, "start");
		// A repeated start() while working does nothing.
		if (working) return;
		working = true;	
		serverFetcher = new ServerFetcher(serverHost, serverPort, userId);
		if (messageThread == null) {
			messageThread = new MessageThread(MxlBarrage.this.toString(), Thread.MAX_PRIORITY);			
		}
		messageThread.start();
		// This may run before the thread's looper exists; MessageThread buffers it until the
		// looper is ready.
		messageThread.sendWhat(1000);
	}
	
	public void stop() {
		if (!working) return;
		working = false;
		// Uses the same lock as openSocket. Because working is already false, a socket is either
		// seen and closed here or never created. Closing it also makes the blocked receive()
		// throw, which ends the receive loop.
		synchronized (this) {
			if (socket != null) {
				socket.close();
				socket.disconnect();
				socket = null;
			}
		}
		if (messageThread != null) {
			// Quits the message thread, which also ends the ping loop.
			messageThread.sendWhat(1001);
			messageThread = null;
		}
	}	
	
	public void sendMsg(final String msg) {
		Thread pt = new Thread() {
			public void run() {
				// Before the server has been fetched and the socket opened, the message is dropped
				// silently.
				if (working && socket != null && server != null) {
					try {
						// userId must be an even-length hex string; for example "1F2A" becomes the
						// two bytes 0x1F and 0x2A.
						byte[] gcid = hexDecode(userId.getBytes());
						byte[] packet = buildPacketWithText(0, (byte)0x3C, gcid, msg);
						InetAddress iaddr = InetAddress.getByName(server.ip);
						DatagramPacket pig = new DatagramPacket(packet, 0, packet.length, iaddr, server.port);
						socket.send(pig);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		pt.start();
	}
	
	/**
	 * Expects the keys "ip" and "udpport". Returns null when a key is missing or the JSON is
	 * invalid.
	 */
	private ServerAddress parseServer(String res) {
		ServerAddress server = null;
		try {
			JSONObject json = new JSONObject(res);
			String ip = json.getString("ip");
			int port = json.getInt("udpport");
			server = new ServerAddress(ip, port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return server;
	}
	
	final void openSocket() {		
		try {
			synchronized (MxlBarrage.this) {
				if (!working) return;
				// Binds local UDP port 8001. If binding fails, the exception is logged below and
				// no receive thread starts.
				socket = new DatagramSocket(8001);
			}
			new Thread() {
				
				@Override
				public void run() {
					while(working) {
						byte[] data = new byte[1024];
						DatagramPacket packet = new DatagramPacket(data, data.length);
						try {
							socket.receive(packet);
						}catch(Exception e) {
							Log.d(TAG, e.toString());
							break;
						}
						
						// The first 4 bytes are skipped, matching the seqNo int that the build
						// methods write first, and the fifth byte is the command.
						if (packet.getLength() > 6) {
							ByteBuffer buffer = ByteBuffer.allocate(packet.getLength());
				    		buffer.put(packet.getData(), 0, packet.getLength());
				    		((Buffer) buffer).rewind();
				    		
				    		buffer.getInt();
				    		byte cmd = buffer.get();
				    		switch(cmd) {				    		
				    		case (byte)0x3E:
				    			// 弹幕消息
				    			if (buffer.remaining() < 4) {
				    				break;
				    			}
				    			int gcidLen = buffer.getInt();
				    			if (gcidLen < 0 || gcidLen > buffer.remaining()) {
				    				break;
				    			}
				    			byte[] gcid = new byte[gcidLen];
				    			buffer.get(gcid, 0, gcidLen);
				    			// Turns the raw sender id back into hex text, the inverse of the
				    			// hexDecode used when sending.
				    			gcid = hexEncode(gcid);
				    			if (buffer.remaining() < 4) {
				    				break;
				    			}
				    			int contentLen = buffer.getInt();
				    			if (contentLen < 0 || contentLen > buffer.remaining()) {
				    				break;
				    			}
				    			byte[] content = new byte[contentLen];
				    			buffer.get(content, 0, contentLen);
				    			
				    			String strGcid = new String(gcid);
				    			String strContent = new String(content);
				    			
				    			Message msg = new Message();
				    			msg.what = 1000;
				    			msg.obj = new BarrageMessage(strGcid, strContent);
				    			// Hands off to the handler so the listener runs on the thread that
				    			// created MxlBarrage, not on this receive thread.
				    			handler.sendMessage(msg);
				    			break;
				    		}
						}					
					}
				}			
			}.start();
		}catch(Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	/**
	 * Runs on the message thread after openSocket. Uses the shared socket and server fields, and
	 * any failure is only printed.
	 */
	final void sendPing() {
		Log.d(TAG, "doPing");
		byte[] gcid = hexDecode(userId.getBytes());
		byte[] packet = buildPacket(0, (byte)0x40, gcid);
		
		try {
			InetAddress iaddr = InetAddress.getByName(server.ip);
			DatagramPacket pig = new DatagramPacket(packet, packet.length, iaddr, server.port);
			socket.send(pig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Layout: big-endian int seqNo, one command byte, int gcid length, then the gcid bytes, making
	 * a 9-byte header. A 2-byte gcid gives an 11-byte packet.
	 */
	private byte[] buildPacket(int seqNo, byte cmd, byte[] gcid) {
		ByteBuffer buffer = ByteBuffer.allocate(9 + gcid.length);
	    	    
	    buffer.putInt(seqNo);
	    buffer.put(cmd);
	    buffer.putInt(gcid.length);
	    buffer.put(gcid);		    
	    
	    ((Buffer) buffer).rewind();
	    byte[] res = new byte[buffer.capacity()];
	    buffer.get(res, 0, buffer.capacity());
	    
	    return res;
	}    
    
    /**
     * Same header as buildPacket, followed by an int byte count and the text in the default
     * charset. With a 2-byte gcid and "hi", the size is 9 + 2 + 4 + 2 = 17 bytes.
     */
    final byte[] buildPacketWithText(int seqNo, byte cmd, byte[] gcid, String text) {
    	ByteBuffer buffer = ByteBuffer.allocate(9 + gcid.length + 4 + text.getBytes().length);
    	    
	    buffer.putInt(seqNo);
	    buffer.put(cmd);
	    buffer.putInt(gcid.length);
	    buffer.put(gcid);
	    
	    buffer.putInt(text.getBytes().length);
	    buffer.put(text.getBytes());
	    
	    ((Buffer) buffer).rewind();
	    byte[] res = new byte[buffer.capacity()];
	    buffer.get(res, 0, buffer.capacity());
	    
	    return res;
    }
	
	public void registBarrageListener(BarrageListener listener) {
		this.listener = listener;
	}
	
	public void unregistBarrageListener() {
		this.listener = null;
	}
	
	/**
	 * Maps '0' to '9' to 0 to 9 and treats every other byte as an uppercase letter A to F. It then
	 * packs pairs high nibble first, and an odd trailing character is ignored. For example, "1F"
	 * gives {1, 15}, which becomes 0x1F.
	 */
	private byte[] hexDecode(byte[] src) {
		byte[] tmp = new byte[src.length];
    	for(int i = 0; i < src.length; i++) {
    		if (src[i] >= '0' && src[i] <= '9') {
    			tmp[i] = (byte)(src[i] - '0');
    		} else {
    			tmp[i] = (byte)(src[i] - 'A' + 10);
    		}
    	}
    	
    	byte[] dst = new byte[tmp.length / 2];
    	for(int i = 0; i < tmp.length / 2; i++) {
    		byte b0 = (byte)(tmp[i * 2] & 0x0F);
    		byte b1 = (byte)(tmp[i * 2 + 1] & 0x0F);
    		
    		b0 = (byte)(b0 << 4);
    		b1 = (byte)(b0 | b1);
    		
    		dst[i] = b1;
    	}
    	
    	return dst;
	}
	
	/**
	 * Splits each byte into two nibbles, adding 256 to negative bytes first, and writes uppercase
	 * digits. For example, byte -1 becomes 255, then 15 and 15, which gives "FF".
	 */
	final byte[] hexEncode(byte[] src) {
		byte[] tmp = new byte[src.length * 2];
    	for(int i = 0; i < src.length; i++) {
    		byte b0 = 0;
    		byte b1 = 0;
    		if (src[i] < 0) {
    			int bb = src[i] + 256;
    			b0 = (byte)((bb & 0xF0) >> 4);
    			b1 = (byte)(bb & 0x0F);
    		} else {
    			b0 = (byte)((src[i] & 0xF0) >> 4);
    			b1 = (byte)(src[i] & 0x0F);
    		}
    		
    		tmp[i * 2] = b0;
    		tmp[i * 2 + 1] = b1;
    	}
    	
    	for(int i = 0; i < tmp.length; i++) {
    		if (tmp[i] >= 10) {
    			tmp[i] = (byte)(tmp[i] + 'A' - 10);
    		} else {
    			tmp[i] = (byte)(tmp[i] + '0');
    		}
    	}
    	
    	return tmp;
	}
	
	interface ResponseCallback {
		public void onResult(int code, String result);
	}
	
	public interface BarrageListener {
		public void onMessage(String gcid, String content);
	}
	
	class MessageThread extends HandlerThread {

		public MessageThread(String name, int priority) {
			super(name, priority);
			
		}
		
		Handler handler = null;
		
		/**
		 * Holds messages enqueued before the looper is ready; they are flushed in order once it
		 * is.
		 */
		private List<Message> pendingMessages = new ArrayList<Message>();
		private boolean ready = false;
		
		@Override
		protected void onLooperPrepared() {
			synchronized (pendingMessages) {
				// Creating the handler, flushing and setting ready happen under the lock that
				// enqueue uses, so no message can slip between the flush and ready.
				handler = new Handler(getLooper(), messageCallback);
				for(Message msg : pendingMessages) {
					handler.sendMessage(msg);
				}
				pendingMessages.clear();
				ready = true;
			}
			
			super.onLooperPrepared();
		}
		
		void sendWhat(int what) {
			Message msg = new Message();
			msg.what = what;
			enqueue(msg);
		}
		
		void enqueue(Message msg) {
			synchronized (pendingMessages) {
				if (ready) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
				}
			}
		}
		
		private Handler.Callback messageCallback = new Handler.Callback() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean handleMessage(Message msg) {
				// Codes: 1000 fetches the server, 1001 quits, 1002 opens the socket and starts
				// pinging, 1003 pings. Fetching runs here, so the HTTP call never blocks the
				// caller.
				switch(msg.what) {
				case 1000:  //start
					if (serverFetcher != null) {
						serverFetcher.fetchServer();
					}
					break;
				case 1001:  // stop
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						// quitSafely still delivers messages already due but drops the pending
						// delayed ping.
						quitSafely();
					} else {
						quit();
					}
					break;
				case 1002:  // server
					openSocket();
					handler.sendEmptyMessage(1003);
					break;
				case 1003:  // ping
					sendPing();
					
					if (working) {
						// 45000 ms, so one ping every 45 seconds until working is cleared.
						handler.sendEmptyMessageDelayed(1003, 45000);
					}
					break;
				}
				return false;
			}
		};
	}
	
	class BarrageMessage {
		String sender = null;
		String content = null;
		
		public BarrageMessage(String sender, String content) {
			this.sender = sender;
			this.content = content;
		}
	}
	
	class ServerAddress {
		String ip = null;
		int port = 0;
		
		public ServerAddress(String ip, int port) {
			this.ip = ip;
			this.port = port;
		}
	}
	
	class ServerFetcher {
		private String host = null;
		private int port = 0;
		private String gcid = null;
		private int responseCode = 0;
		
		public ServerFetcher(String host, int port, String gcid) {
			this.host = host;
			this.port = port;
			this.gcid = gcid;
		}
		
		public void fetchServer() {
			// The gcid query value is the raw userId string given to the constructor.
			String url = host + ":" + port + "/livebulletscreen?" + "gcid=" + gcid;
			InputStream in = null;
			HttpURLConnection con = null;
			try {
				URL obj = new URL(url);
				con = (HttpURLConnection)obj.openConnection();
				con.setDoInput(true);
				
				responseCode = con.getResponseCode();
				// Any other status code produces no callback, so no server is set and no socket is
				// opened.
				if (responseCode == 200) {
					in = con.getInputStream();		
					StringBuilder sb = new StringBuilder();
					byte[] buffer = new byte[1024];
					int readBytes = 0;
					while ((readBytes = in.read(buffer)) != -1) {
						sb.append(new String(buffer, 0, readBytes));
					}
					
					if (responseCallback != null) {
						responseCallback.onResult(responseCode, sb.toString());					
					}				
				}			
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (con != null) {
					con.disconnect();
				}
			}
		}
	}
	
	private ResponseCallback responseCallback = new ResponseCallback() {
		
		@Override
		public void onResult(int code, String result) {
			switch(code) {
			case 200:
				// Assigned before the null check, so a failed parse leaves server null for sendMsg
				// and sendPing.
				server = parseServer(result);
				if (server == null) break;
				Message msg = new Message();
				msg.what = 1002;
				msg.obj = server;
				// Runs on the message thread during fetchServer, where ready is already true, so
				// 1002 goes straight to its handler.
				messageThread.enqueue(msg);
				break;
			}
		}
	};
	
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs MxlBarrage, so that
	 * thread must have a Looper, and listener calls happen on it.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
			case 1000:
				BarrageMessage bMsg = (BarrageMessage)msg.obj;
				if (listener != null) {
					listener.onMessage(bMsg.sender, bMsg.content);
				}
				break;
			}
			return false;
		}
	});
	
	public boolean getIsWorking() {
		return working;
	}

}
