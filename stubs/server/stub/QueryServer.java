/*
 * Stub of the company's data-query server, for tries and tests: it listens on 127.0.0.1,
 * checks operators against its sample data, serves QueryProtocol.xml and runs each query's SQL
 * on an in-memory H2 database loaded from sample.sql. Frames are those of the app's
 * JniSocketClient: request = type (int), length (int), "code\tdata" in UTF-8; reply = length
 * (int), bytes.
 *
 * mvn -q test-compile exec:java -Dexec.args=16900
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class QueryServer {
	/** Bytes of protocol or result data in one A2 or 04 reply (512 with its 3-byte head). */
	static final int PIECE = 509;
	private static final AtomicInteger DATABASES = new AtomicInteger();

	private final ServerSocket serverSocket;
	private final Connection database;
	private final byte[] protocol;
	private final Map<String, String> sqlById = new HashMap<String, String>();

	public QueryServer(int port) throws Exception {
		protocol = read("QueryProtocol.xml");
		NodeList queries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(QueryServer.class.getResourceAsStream("QueryProtocol.xml"))
				.getElementsByTagName("query");
		for (int i = 0; i < queries.getLength(); i++) {
			Element query = (Element) queries.item(i);
			sqlById.put(query.getAttribute("id"), query.getAttribute("sql"));
		}
		database = DriverManager.getConnection("jdbc:h2:mem:stub" + DATABASES.incrementAndGet());
		try (Statement statement = database.createStatement()) {
			for (String sql : new String(read("sample.sql"), StandardCharsets.UTF_8).split(";")) {
				if (!sql.replaceAll("(?m)^--.*$", "").trim().isEmpty()) {
					statement.execute(sql);
				}
			}
		}
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws Exception {
		QueryServer server = new QueryServer(args.length > 0 ? Integer.parseInt(args[0]) : 16900);
		System.out.println("stub data-query server on 127.0.0.1:" + server.getPort());
		server.start().join();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public Thread start() {
		Thread acceptor = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Socket socket = serverSocket.accept();
					Thread session = new Thread(() -> serve(socket));
					session.setDaemon(true);
					session.start();
				} catch (IOException closed) {
					return;
				}
			}
		});
		acceptor.start();
		return acceptor;
	}

	public void close() throws Exception {
		serverSocket.close();
		database.close();
	}

	/** One connection: the query that 01 names, its parameters from 02, its result from 03. */
	private void serve(Socket socket) {
		StringBuilder parameters = new StringBuilder();
		byte[] result = new byte[0];
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				in.readInt(); // request type
				byte[] request = new byte[in.readInt()];
				in.readFully(request);
				String text = new String(request, StandardCharsets.UTF_8);
				String code = text.substring(0, text.indexOf('\t'));
				String[] f = text.substring(code.length() + 1).split("\t", -1);
				byte[] reply;
				switch (code) {
				case "31":
					reply = reply(companyFields());
					break;
				case "A1":
					reply = reply(checkOperator(f[0], f[1])
							? "A1\tY\t" + protocol.length : "A1\tN\t操作员号或密码错误");
					break;
				case "A2":
					reply = piece("A2", protocol, Integer.parseInt(f[1]));
					break;
				case "01":
					parameters.setLength(0);
					if (!checkOperator(f[0], f[1])) {
						reply = reply("01\tN\t操作员号或密码错误");
					} else if (!sqlById.containsKey(f[2])) {
						reply = reply("01\tN\t没有查询 " + f[2]);
					} else {
						reply = reply("01\tY");
					}
					break;
				case "02":
					parameters.append(text.substring(3));
					reply = reply("02\tY");
					break;
				case "03":
					try {
						result = runQuery(parameters.toString().split("\t", -1))
								.getBytes(StandardCharsets.UTF_8);
						reply = reply("03\tY\t" + result.length);
					} catch (SQLException e) {
						reply = reply("03\tN\t" + e.getMessage().split("\n")[0]);
					}
					break;
				case "04":
					reply = piece("04", result, Integer.parseInt(f[1]));
					break;
				case "30":
					reply = reply(changePassword(f[0], f[1], f[2])
							? "30\tY\t密码已修改" : "30\tN\t原密码错误，密码未修改");
					break;
				default:
					reply = reply(code + "\tY");
				}
				out.writeInt(reply.length);
				out.write(reply);
				out.flush();
			}
		} catch (IOException | SQLException end) {
			// the app closed the connection
		}
	}

	private static byte[] reply(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** code, a tab, then at most PIECE bytes of data from the offset. */
	private static byte[] piece(String code, byte[] data, int offset) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(reply(code + "\t"));
		int from = Math.min(Math.max(offset, 0), data.length);
		out.write(data, from, Math.min(PIECE, data.length - from));
		return out.toByteArray();
	}

	private synchronized String companyFields() throws SQLException {
		try (ResultSet rs = database.createStatement().executeQuery("select name, code from company")) {
			rs.next();
			return "31\t" + rs.getString(1) + "\t" + rs.getString(2);
		}
	}

	private synchronized boolean checkOperator(String id, String password) throws SQLException {
		try (PreparedStatement ps = database.prepareStatement(
				"select count(*) from operator where id = ? and password = ?")) {
			ps.setString(1, id);
			ps.setString(2, password);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1) == 1;
			}
		}
	}

	private synchronized boolean changePassword(String id, String current, String next)
			throws SQLException {
		try (PreparedStatement ps = database.prepareStatement(
				"update operator set password = ? where id = ? and password = ?")) {
			ps.setString(1, next);
			ps.setString(2, id);
			ps.setString(3, current);
			return ps.executeUpdate() == 1;
		}
	}

	/** fields: query id, parameter count, the parameters; rows by newline, fields by tab. */
	private synchronized String runQuery(String[] fields) throws SQLException {
		String sql = sqlById.get(fields[0]);
		if (sql == null) {
			throw new SQLException("没有查询 " + fields[0]);
		}
		int count = Integer.parseInt(fields[1]);
		StringBuilder rows = new StringBuilder();
		try (PreparedStatement ps = database.prepareStatement(sql)) {
			for (int i = 0; i < count; i++) {
				ps.setString(i + 1, fields[2 + i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				int columns = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					String[] row = new String[columns];
					for (int c = 0; c < columns; c++) {
						String value = rs.getString(c + 1);
						row[c] = value == null ? "" : value;
					}
					rows.append(rows.length() == 0 ? "" : "\n").append(String.join("\t", Arrays.asList(row)));
				}
			}
		}
		return rows.toString();
	}

	private static byte[] read(String resource) throws IOException {
		try (InputStream in = QueryServer.class.getResourceAsStream(resource)) {
			return in.readAllBytes();
		}
	}
}
