/*
 * Stand-in for the Wi-Fi receipt printer (a device, not rebuilt here). It listens on
 * <printer.ip>:9100, keeps every byte each connection sends, and as soon as a connection has sent
 * GS I B (0x1D 0x49 0x42, "printer maker?") answers with the maker name it was started with.
 *
 * On its own:  java -Dprinter.ip=127.0.0.1 stubs/PrinterStandIn.java Gprinter [received.bin]
 * (each closed connection's bytes are appended to the file, if one is named).
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PrinterStandIn implements Closeable {
	private static final byte[] GS_I_B = { 0x1D, 0x49, 0x42 };

	private final ServerSocket server;
	private final byte[] maker;
	private final BlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();

	public PrinterStandIn(String host, int port, String maker) throws IOException {
		this.maker = maker.getBytes(StandardCharsets.US_ASCII);
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(host, port));
		Thread acceptor = new Thread(this::accept, "printer-stand-in");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The bytes of the next connection that closed, or null after the timeout. */
	public byte[] nextJob(long timeoutMillis) throws InterruptedException {
		return jobs.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread reader = new Thread(() -> receive(socket), "printer-connection");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void receive(Socket socket) {
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		try (Socket s = socket) {
			InputStream in = s.getInputStream();
			byte[] buffer = new byte[8192];
			boolean answered = false;
			for (int n; (n = in.read(buffer)) >= 0;) {
				received.write(buffer, 0, n);
				if (!answered && indexOf(received.toByteArray(), GS_I_B) >= 0) {
					s.getOutputStream().write(maker);
					s.getOutputStream().flush();
					answered = true;
				}
			}
		} catch (IOException e) {
			// the other side went away: keep what arrived
		}
		jobs.add(received.toByteArray());
	}

	static int indexOf(byte[] data, byte[] part) {
		outer: for (int i = 0; i + part.length <= data.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		String host = System.getProperty("printer.ip", "127.0.0.1");
		PrinterStandIn printer = new PrinterStandIn(host, 9100, args.length > 0 ? args[0] : "Gprinter");
		System.out.println("Printer stand-in listening on " + host + ":9100");
		while (true) {
			byte[] job = printer.nextJob(Long.MAX_VALUE);
			System.out.println("Received " + job.length + " bytes");
			if (args.length > 1) {
				try (FileOutputStream out = new FileOutputStream(args[1], true)) {
					out.write(job);
				}
			}
		}
	}
}
