/*
 * Stand-in for the lottery operator's REST server (hosts rest.lottery.example and
 * rest.lotteryapi.example), written from the app's callers (the BOs, DAOs, PlayUtils and the
 * screens that build the URL variables and read the replies), for running and testing the app
 * here. The app reaches it through the JVM proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), so its URLs stay as written. Replies are the app's own beans written
 * with DalvodexUtils.toJson; every answer is computed from stubs/data.json and the state of the
 * run, which is kept in memory and open to tests through the public fields.
 */
package stubs.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalancePk;
import pe.com.dalvodex.loto.layer.model.bean.DataClaimResult;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.bean.DrawPk;
import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.layer.model.bean.EventPk;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioList;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioSale;
import pe.com.dalvodex.loto.layer.model.bean.GanagolList;
import pe.com.dalvodex.loto.layer.model.bean.Item;
import pe.com.dalvodex.loto.layer.model.bean.KabalaList;
import pe.com.dalvodex.loto.layer.model.bean.KabalaSale;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;
import pe.com.dalvodex.loto.layer.model.bean.RegisterClaims;
import pe.com.dalvodex.loto.layer.model.bean.Super3List;
import pe.com.dalvodex.loto.layer.model.bean.TinkaList;
import pe.com.dalvodex.loto.layer.model.bean.TinkaSale;
import pe.com.dalvodex.loto.utils.CipherUtils;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class LotteryRestServer {

	/** A game of the data file; draws are sorted by date. */
	public static class Game {
		public String key;
		public String name;
		public int gameId;
		public JsonObject config;
		public final Map<Integer, Double> prizes = new HashMap<Integer, Double>();
		public final List<DrawData> draws = new ArrayList<DrawData>();
	}

	/** A draw (a program for Ganagol and Te Apuesto). result stays null until it is drawn. */
	public static class DrawData {
		public int id;
		public Date date;
		public Date closeDate;
		public Date openDate;
		public String result;
		public String extra;
		public String extra2;
		public String addon;
		public Double jackpot;
		public String cart, keno, extraLuck, shape;
		public List<DrawItem> matches;
		public List<Event> events;
	}

	/** A bought ticket: the draws it covers (ids as in the data) and the bet as the app sent it. */
	public static class Play {
		public int ticket;
		public int clientId;
		public String game;
		public Date date;
		public List<Integer> draws = new ArrayList<Integer>();
		public JsonObject bet;
		public double amount;
		public boolean collected;
	}

	public static class Message {
		public String sender, subject, message;
		public Date date;
	}

	public static final String[] HOSTS = { "rest.lottery.example", "rest.lotteryapi.example" };

	// ---- state of the run ----
	/** By clientId; password holds CipherUtils.encrypt of the upper-cased password, as at registration. */
	public final Map<Integer, Client> clients = new LinkedHashMap<Integer, Client>();
	public final Set<Integer> inactiveClients = new HashSet<Integer>();
	/** Current-account movements by clientId, newest first. */
	public final Map<Integer, List<ClientBalance>> movements = new HashMap<Integer, List<ClientBalance>>();
	public final Map<Long, Double> lotocards = new LinkedHashMap<Long, Double>();
	public final Set<Long> usedLotocards = new HashSet<Long>();
	public final List<Play> plays = new ArrayList<Play>();
	public final List<Message> messages = new ArrayList<Message>();
	/** By claim number, with the fields decoded. */
	public final Map<Integer, RegisterClaims> claims = new LinkedHashMap<Integer, RegisterClaims>();
	/** Pending reset codes by mail (lower case). */
	public final Map<String, Integer> resetCodes = new HashMap<String, Integer>();
	/** Mails the server would have sent. */
	public final List<String> mails = new ArrayList<String>();
	/** By the game's name in the URL: tinka, kabala, ganadiario, ganagol, teapuesto, kinelo, ... */
	public final Map<String, Game> games = new LinkedHashMap<String, Game>();
	public String version;
	public final Date today;

	private int nextTicket;
	private int nextClaim;
	private int nextMovement = 1;
	private final Random random = new Random();
	private final CipherUtils cipherUtils = new CipherUtils();
	private HttpServer server;

	public LotteryRestServer(String dataPath) throws Exception {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		today = c.getTime();
		Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8);
		try {
			load(JsonParser.parseReader(reader).getAsJsonObject());
		} finally {
			reader.close();
		}
	}

	public static LotteryRestServer start(int port) throws Exception {
		LotteryRestServer s = new LotteryRestServer(System.getProperty("stub.data", "stubs/data.json"));
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/", ex -> s.handle(ex));
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		LotteryRestServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("LotteryRestServer listening on 127.0.0.1:" + s.port());
		new CountDownLatch(1).await();
	}

	/** The client's balance, or null for an unknown client. */
	public synchronized Double balance(int clientId) {
		Client c = clients.get(clientId);
		return c == null ? null : c.getBalanceAmount();
	}

	// =============================== data file ===============================

	private void load(JsonObject data) throws Exception {
		version = System.getProperty("stub.version", data.get("version").getAsString());
		nextTicket = data.get("ticketStart").getAsInt();
		nextClaim = data.get("claimStart").getAsInt();
		for (JsonElement e : data.getAsJsonArray("clients")) {
			JsonObject o = e.getAsJsonObject();
			Client c = new Client();
			c.setClientId(o.get("clientId").getAsInt());
			c.setUser(str(o, "user"));
			c.setMail(str(o, "user"));
			c.setPassword(encrypt(str(o, "password")));
			c.setName(str(o, "name"));
			c.setLastname(str(o, "lastname"));
			c.setMaidenname(str(o, "maidenname"));
			c.setDocType(str(o, "docType"));
			c.setDocNumber(str(o, "docNumber"));
			c.setBirthDate(new SimpleDateFormat("yyyy-MM-dd").parse(str(o, "birthDate")));
			c.setAgreement(str(o, "agreement"));
			c.setBalanceAmount(o.get("balance").getAsDouble());
			clients.put(c.getClientId(), c);
			movements.put(c.getClientId(), new ArrayList<ClientBalance>());
			if (!o.get("active").getAsBoolean()) {
				inactiveClients.add(c.getClientId());
			}
		}
		for (JsonElement e : data.getAsJsonArray("lotocards")) {
			lotocards.put(e.getAsJsonObject().get("number").getAsLong(), e.getAsJsonObject().get("amount").getAsDouble());
		}
		for (Map.Entry<String, JsonElement> ge : data.getAsJsonObject("games").entrySet()) {
			games.put(ge.getKey(), loadGame(ge.getKey(), ge.getValue().getAsJsonObject()));
		}
		for (JsonElement e : data.getAsJsonArray("plays")) {
			JsonObject o = e.getAsJsonObject();
			Game g = games.get(o.get("game").getAsString());
			List<DrawData> covered = new ArrayList<DrawData>();
			boolean from = false;
			for (DrawData d : g.draws) {
				from = from || d.id == o.get("draw").getAsInt();
				if (from && covered.size() < o.get("consecutive").getAsInt()) {
					covered.add(d);
				}
			}
			record(o.get("clientId").getAsInt(), g, o.getAsJsonObject("bet"), covered, o.get("total").getAsDouble(),
					at(o.get("day").getAsInt(), "12:00"));
		}
	}

	private Game loadGame(String key, JsonObject o) throws Exception {
		Game g = new Game();
		g.key = key;
		g.name = o.get("name").getAsString();
		g.gameId = o.get("gameId").getAsInt();
		g.config = o;
		if (o.has("prizes")) {
			for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("prizes").entrySet()) {
				g.prizes.put(Integer.valueOf(p.getKey()), p.getValue().getAsDouble());
			}
		}
		for (JsonElement e : o.getAsJsonArray("draws")) {
			JsonObject j = e.getAsJsonObject();
			DrawData d = new DrawData();
			d.id = j.get("id").getAsInt();
			int day = j.get("day").getAsInt();
			String time = j.has("time") ? str(j, "time") : (o.has("time") ? str(o, "time") : "12:00");
			String close = j.has("close") ? str(j, "close") : (o.has("close") ? str(o, "close") : time);
			d.date = at(day, time);
			d.closeDate = at(day, close);
			d.openDate = j.has("open") ? at(j.get("open").getAsInt(), "00:00") : null;
			d.result = str(j, "result");
			d.extra = str(j, "extra");
			d.extra2 = str(j, "extra2");
			d.addon = str(j, "addon");
			d.jackpot = j.has("jackpot") ? j.get("jackpot").getAsDouble() : null;
			d.cart = str(j, "cart");
			d.keno = str(j, "keno");
			d.extraLuck = str(j, "extraLuck");
			d.shape = str(j, "shape");
			if (j.has("matches")) {
				d.matches = new ArrayList<DrawItem>();
				List<String> results = new ArrayList<String>();
				for (JsonElement m : j.getAsJsonArray("matches")) {
					JsonArray a = m.getAsJsonArray();
					// built through Gson, so the score fields may be numbers or text in the bean
					JsonObject row = new JsonObject();
					JsonObject pk = new JsonObject();
					pk.addProperty("drawId", d.id);
					row.add("drawpk", pk);
					row.addProperty("drwId", shift(d.id));
					row.addProperty("localName", a.get(0).getAsString());
					row.addProperty("visitorName", a.get(1).getAsString());
					row.addProperty("cupName", a.get(2).getAsString());
					if (a.size() > 4) {
						row.add("localScore", a.get(3));
						row.add("visitorScore", a.get(4));
						row.addProperty("result", outcome(a.get(3).getAsInt(), a.get(4).getAsInt()));
						results.add(row.get("result").getAsString());
					}
					DrawItem item = (DrawItem) DalvodexUtils.toGenericObject(row.toString(), DrawItem.class);
					d.matches.add(item);
				}
				if (!results.isEmpty() && results.size() == d.matches.size()) {
					d.result = String.join(" ", results);
				}
			}
			if (j.has("events")) {
				d.events = new ArrayList<Event>();
				List<String> results = new ArrayList<String>();
				for (JsonElement ev : j.getAsJsonArray("events")) {
					Event event = event(d, ev.getAsJsonObject());
					d.events.add(event);
					if (event.getResult() != null) {
						results.add(event.getEventId() + " " + event.getResult());
					}
				}
				if (!results.isEmpty() && results.size() == d.events.size()) {
					d.result = String.join(", ", results);
				}
			}
			g.draws.add(d);
		}
		Collections.sort(g.draws, (a, b) -> a.date.compareTo(b.date));
		for (int i = 0; i < g.draws.size(); i++) {
			DrawData d = g.draws.get(i);
			if (d.openDate == null) {
				d.openDate = i > 0 ? g.draws.get(i - 1).date : new Date(d.date.getTime() - 7L * 86400000L);
			}
		}
		return g;
	}

	private Event event(DrawData program, JsonObject o) throws Exception {
		Event e = new Event();
		EventPk pk = new EventPk();
		pk.setEvent(o.get("event").getAsInt());
		pk.setDraw(program.id);
		pk.setGame(o.get("game").getAsInt());
		e.setEventpk(pk);
		e.setEventId(o.get("eventId").getAsInt());
		e.setDatePrincipal(at(dayOf(program.date), "12:00"));
		Date close = at(o.get("day").getAsInt(), str(o, "close"));
		e.setCloseDate(close);
		e.setCloseHour(field(close, Calendar.HOUR_OF_DAY));
		e.setCloseMinute(field(close, Calendar.MINUTE));
		e.setTeamLocal(str(o, "local"));
		e.setTeamVisitor(str(o, "visitor"));
		e.setMinimum(o.get("minimum").getAsInt());
		JsonObject loads = o.getAsJsonObject("loads");
		for (Field f : Event.class.getDeclaredFields()) {
			if (f.getType() == Double.class) {
				f.setAccessible(true);
				f.set(e, loads.has(f.getName()) ? loads.get(f.getName()).getAsDouble() : 0.0);
			}
		}
		if (o.has("score")) {
			JsonArray s = o.getAsJsonArray("score");
			JsonObject score = new JsonObject();
			score.add("localScore", s.get(0));
			score.add("visitorScore", s.get(1));
			Item item = (Item) DalvodexUtils.toGenericObject(score.toString(), Item.class);
			e.setTeapuestoItems(new LinkedHashSet<Item>(Arrays.asList(item)));
			e.setResult(outcome(s.get(0).getAsInt(), s.get(1).getAsInt()));
		}
		return e;
	}

	// =============================== HTTP ===============================

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		String type = "application/json;charset=UTF-8";
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : "127.0.0.1";
		try {
			if (!Arrays.asList(HOSTS).contains(host) && !host.equals("127.0.0.1") && !host.equals("localhost")) {
				status = 404;
				body = "unknown host " + host;
			} else {
				String path = decode(uri.getRawPath());
				while (path.startsWith("/")) {
					path = path.substring(1);
				}
				synchronized (this) {
					body = route(ex.getRequestMethod(), path);
				}
				if (body == NOT_FOUND) {
					status = 404;
					body = "no such resource: " + path;
				} else if (body != null && body.startsWith(PLAIN)) {
					body = body.substring(PLAIN.length());
					type = "text/plain;charset=UTF-8";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e);
		}
		System.out.println("[rest] " + ex.getRequestMethod() + " " + abbreviate(uri.getRawPath()) + " -> " + status);
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		}
		ex.close();
	}

	private static final String NOT_FOUND = new String("404");
	private static final String PLAIN = "\u0000plain:";

	/** The reply body for a path without its leading '/' (percent-decoded), null for an empty body. */
	String route(String method, String path) throws Exception {
		if (path.equals("segurity/version")) {
			return json(version);
		}
		if (path.startsWith("segurity/getResetCode/")) {
			return json(resetCode(trimSlash(after(path, "segurity/getResetCode/"))));
		}
		if (path.startsWith("segurity/resetPassword/")) {
			List<String> v = vars(after(path, "segurity/resetPassword/"), 3);
			return json(resetPassword(v.get(0), v.get(1), v.get(2)));
		}
		if (path.startsWith("segurity/")) {
			List<String> v = vars(after(path, "segurity/"), 2);
			return json(login(v.get(0), v.get(1)));
		}
		if (path.startsWith("client/account/")) {
			return json(copy(clients.get(intVar(after(path, "client/account/")))));
		}
		if (path.startsWith("client/play/")) {
			return json(playList(intVar(after(path, "client/play/")), false));
		}
		if (path.startsWith("client/balance/")) {
			List<ClientBalance> list = movements.get(intVar(after(path, "client/balance/")));
			return json(list == null ? new ArrayList<ClientBalance>() : list);
		}
		if (path.startsWith("client/lotocard/")) {
			String v = after(path, "client/lotocard/");
			if (method.equals("POST")) {
				return json(loadLotocard((DataGenericBet) DalvodexUtils.toGenericObject(v, DataGenericBet.class)));
			}
			return json(copy(clients.get(intVar(v))));
		}
		if (path.startsWith("client/register/terms/")) {
			return json(acceptTerms(intVar(after(path, "client/register/terms/"))));
		}
		if (path.startsWith("client/register/")) {
			return json(register((Client) DalvodexUtils.toGenericObject(after(path, "client/register/"), Client.class)));
		}
		if (path.startsWith("client/prize/collection/")) {
			List<String> v = vars(after(path, "client/prize/collection/"), 2);
			return json(collectPrize(JsonParser.parseString(v.get(0)).getAsJsonObject(),
					(DataGenericBet) DalvodexUtils.toGenericObject(v.get(1), DataGenericBet.class)));
		}
		if (path.startsWith("client/prize/")) {
			return json(playList(intVar(after(path, "client/prize/")), true));
		}
		if (path.startsWith("client/contact/")) {
			List<String> v = vars(after(path, "client/contact/"), 3);
			return json(contact(v.get(0), URLDecoder.decode(v.get(1), "UTF-8"), URLDecoder.decode(v.get(2), "UTF-8")));
		}
		if (path.startsWith("client/bookClaim/")) {
			return json(claim((RegisterClaims) DalvodexUtils.toGenericObject(after(path, "client/bookClaim/"), RegisterClaims.class)));
		}
		if (path.startsWith("game/")) {
			String rest = after(path, "game/");
			int slash = rest.indexOf('/');
			Game g = games.get(slash < 0 ? rest : rest.substring(0, slash));
			if (g != null) {
				return game(g, slash < 0 ? "" : rest.substring(slash + 1));
			}
		}
		return NOT_FOUND;
	}

	private String game(Game g, String p) throws Exception {
		if (p.startsWith("bet/play/")) {
			List<String> v = vars(after(p, "bet/play/"), 2);
			return json(play(g, JsonParser.parseString(v.get(0)).getAsJsonObject(),
					(DataGenericBet) DalvodexUtils.toGenericObject(v.get(1), DataGenericBet.class)));
		}
		if (p.equals("result")) {
			return json(results(g));
		}
		if (p.startsWith("result/")) {
			String v = after(p, "result/");
			if (g.key.equals("ganagol")) {
				// last match first: the results screen fills its rows from the end of the list
				DrawData d = drawById(g, intVar(v));
				List<DrawItem> list = new ArrayList<DrawItem>(d == null || d.matches == null ? new ArrayList<DrawItem>() : d.matches);
				Collections.reverse(list);
				return json(list);
			}
			return json(byDay(g, v, true));
		}
		p = p.startsWith("bet/menu/") && !g.key.equals("teapuesto") ? "bet/" + after(p, "bet/menu/") : p;
		if (p.equals("bet/lastdraw") && (g.key.equals("tinka") || g.key.equals("kabala"))) {
			return json(draw(lastResulted(g)));
		}
		if (p.equals("bet/lastdraw") || p.equals("bet/closedraw") || p.equals("bet/prize")) {
			return json(draw(open(g, 0)));
		}
		if (p.equals("bet/draw")) {
			return json(draw(lastResulted(g)));
		}
		if (p.equals("bet/nextDraw")) {
			return json(draw(open(g, 1)));
		}
		if (p.equals("bet/consecutive")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (DrawData d : openDraws(g)) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("NUM_DRAW", list.size() + 1);
				m.put("DR_DATE", DalvodexUtils.dateFormatShort(d.date));
				m.put("DRAW_ID", d.id);
				list.add(m);
			}
			return json(list);
		}
		if (p.equals("bet/eplus") || p.equals("bet/echch") || p.equals("bet/echchdraw")) {
			return PLAIN + g.config.get(after(p, "bet/")).getAsString();
		}
		if (p.equals("bet/datatk")) {
			return json(DalvodexUtils.toGenericObject(g.config.get("sale").toString(), TinkaSale.class));
		}
		if (p.equals("bet/datakb")) {
			return json(DalvodexUtils.toGenericObject(g.config.get("sale").toString(), KabalaSale.class));
		}
		if (p.equals("bet/datachch")) {
			return json(DalvodexUtils.toGenericObject(g.config.get("saleChCh").toString(), KabalaSale.class));
		}
		if (p.equals("bet/datagd")) {
			return json(DalvodexUtils.toGenericObject(g.config.get("sale").toString(), GanadiarioSale.class));
		}
		if (p.equals("bet") && g.key.equals("ganagol")) {
			DrawData d = open(g, 0);
			return json(d == null || d.matches == null ? new ArrayList<DrawItem>() : d.matches);
		}
		if (p.equals("bet/menu/event")) {
			List<Event> list = new ArrayList<Event>();
			for (DrawData d : g.draws) {
				for (Event e : d.events) {
					if (e.getCloseDate().after(new Date())) {
						list.add(e);
					}
				}
			}
			Collections.sort(list, (a, b) -> a.getCloseDate().compareTo(b.getCloseDate()));
			return json(list);
		}
		if (p.equals("bet/menu/option")) {
			// [[draw, date]] with the date as EventDaoImpl.getEventListList parses it
			SimpleDateFormat f = new SimpleDateFormat("MMM dd',' yyyy hh:mm:ss a", Locale.US);
			List<List<Object>> list = new ArrayList<List<Object>>();
			for (DrawData d : g.draws) {
				list.add(0, Arrays.<Object>asList(d.id, f.format(d.date)));
			}
			return json(list);
		}
		if (p.startsWith("bet/event/")) {
			List<String> v = Arrays.asList(after(p, "bet/event/").split("/"));
			if (v.size() == 3 && v.get(2).length() < 4) {
				DrawData d = drawById(g, Integer.parseInt(v.get(1)));
				for (Event e : d == null ? new ArrayList<Event>() : d.events) {
					if (e.getEventpk().getEvent() == Integer.parseInt(v.get(0))
							&& e.getEventpk().getGame() == Integer.parseInt(v.get(2))) {
						return json(e);
					}
				}
				return null;
			}
			return json(byDay(g, after(p, "bet/event/"), false));
		}
		return NOT_FOUND;
	}

	// =============================== clients ===============================

	private Client login(String user, String password) throws Exception {
		Client c = clientByMail(user);
		if (c == null || !c.getPassword().equals(encrypt(password))) {
			return null;
		}
		return copy(c);
	}

	private DataGenericResult register(Client in) throws Exception {
		String user = unhex(in.getUser()).trim();
		String mail = in.getMail() == null ? user : unhex(in.getMail()).trim();
		String password = unhex(in.getPassword());
		if (user.isEmpty() || password.isEmpty() || in.getDocNumber() == null || in.getDocNumber().trim().isEmpty()) {
			return result(false, "Datos incompletos");
		}
		if (!password.equals(unhex(in.getPasswordConfirm()))) {
			return result(false, "Las claves no coinciden");
		}
		if (clientByMail(user) != null || clientByMail(mail) != null) {
			return result(false, "El correo ya se encuentra registrado");
		}
		Client c = new Client();
		c.setClientId(clients.isEmpty() ? 1 : Collections.max(clients.keySet()) + 1);
		c.setUser(user);
		c.setMail(mail);
		c.setPassword(password);
		c.setName("");
		c.setLastname("");
		c.setMaidenname("");
		c.setDocType(in.getDocType());
		c.setDocNumber(in.getDocNumber());
		c.setBirthDate(in.getBirthDate());
		c.setBalanceAmount(0.0);
		clients.put(c.getClientId(), c);
		movements.put(c.getClientId(), new ArrayList<ClientBalance>());
		return result(true, "OK");
	}

	private DataGenericResult acceptTerms(int clientId) {
		Client c = clients.get(clientId);
		if (c == null) {
			return result(false, "Cliente no encontrado");
		}
		c.setAgreement(DalvodexUtils.dateFormatFull(new Date()));
		return result(true, "OK");
	}

	/** 1 sent, 0 mail not activated, -1 mail not registered (ClientOlvidasteContrasenaActivity). */
	private int resetCode(String mail) {
		Client c = clientByMail(mail);
		if (c == null) {
			return -1;
		}
		if (inactiveClients.contains(c.getClientId())) {
			return 0;
		}
		int code = 100000 + random.nextInt(900000);
		resetCodes.put(mail.trim().toLowerCase(), code);
		String text = "To: " + mail + " | Subject: Cambio de clave | Su codigo de autorizacion es " + code;
		mails.add(text);
		System.out.println("[rest] MAIL " + text);
		return 1;
	}

	/** 1 changed, 0 wrong or used code, -1 mail not registered. */
	private int resetPassword(String mail, String code, String pass) throws Exception {
		Client c = clientByMail(mail);
		if (c == null) {
			return -1;
		}
		Integer expected = resetCodes.get(mail.trim().toLowerCase());
		if (expected == null || !expected.toString().equals(code.trim())) {
			return 0;
		}
		resetCodes.remove(mail.trim().toLowerCase());
		c.setPassword(encrypt(pass));
		return 1;
	}

	private DataGenericResult loadLotocard(DataGenericBet bet) {
		Client c = bet.getClientId() == null ? null : clients.get(bet.getClientId());
		Long number = bet.getNumberLotocard();
		if (c == null || number == null || !lotocards.containsKey(number) || usedLotocards.contains(number)) {
			return result(false, "La lotocard no es valida o ya fue usada");
		}
		usedLotocards.add(number);
		double amount = lotocards.get(number);
		move(c, "Lotocard", nextMovement++, amount, new Date());
		return result(true, "Se cargaron S/" + money(amount) + ", ahora tu saldo es S/" + money(c.getBalanceAmount())
				+ ". Gracias por usar tu lotocard");
	}

	private DataGenericResult contact(String sender, String subject, String message) {
		Message m = new Message();
		m.sender = sender;
		m.subject = subject;
		m.message = message;
		m.date = new Date();
		messages.add(m);
		System.out.println("[rest] CONTACT from " + sender + ": " + subject + " - " + message);
		return result(true, "OK");
	}

	private DataClaimResult claim(RegisterClaims in) {
		RegisterClaims c = new RegisterClaims();
		c.setName(unhex(in.getName()));
		c.setAddress(unhex(in.getAddress()));
		c.setDocument(in.getDocument());
		c.setPhone(in.getPhone());
		c.setEmail(unhex(in.getEmail()));
		c.setProduct_o_service(unhex(in.getProduct_o_service()));
		c.setAmount(unhex(in.getAmount()));
		c.setDescription(unhex(in.getDescription()));
		c.setClaim_o_complaint(unhex(in.getClaim_o_complaint()));
		c.setDetail(unhex(in.getDetail()));
		c.setCashOrder(unhex(in.getCashOrder()));
		DataClaimResult r = new DataClaimResult();
		if (blank(c.getName()) || blank(c.getEmail()) || blank(c.getDetail())) {
			r.setMsg("Complete los datos del reclamo");
			return r;
		}
		int number = nextClaim++;
		claims.put(number, c);
		System.out.println("[rest] CLAIM " + number + " from " + c.getName() + " <" + c.getEmail() + ">: " + c.getDetail());
		r.setMsg("");
		r.setSecuencia(number);
		r.setDate(DalvodexUtils.dateFormatShort(new Date()));
		return r;
	}

	// =============================== bets and prizes ===============================

	private DataGenericResult play(Game g, JsonObject bet, DataGenericBet data) throws Exception {
		Client c = data.getClientId() == null ? null : clients.get(data.getClientId());
		if (c == null) {
			return result(false, "Cliente no encontrado");
		}
		if (bet.size() == 0) {
			return result(false, "Agregue al menos una jugada");
		}
		List<DrawData> covered = new ArrayList<DrawData>();
		double amount;
		if (g.key.equals("teapuesto")) {
			for (Map.Entry<String, JsonElement> e : bet.entrySet()) {
				Event ev = event(g, e.getValue().getAsJsonObject());
				if (ev == null || !ev.getCloseDate().after(new Date())) {
					return result(false, "El partido " + e.getKey() + " ya no esta a la venta");
				}
				DrawData d = drawById(g, ev.getEventpk().getDraw());
				if (!covered.contains(d)) {
					covered.add(d);
				}
			}
			amount = product(data.getMultiply()) * Math.max(1, combinations(bet.size(), data.getCombination()));
		} else {
			List<DrawData> open = openDraws(g);
			int consecutive = g.key.equals("ganagol") || data.getConsecutive() == null ? 1 : data.getConsecutive();
			if (open.size() < consecutive || consecutive < 1) {
				return result(false, "No hay sorteos abiertos");
			}
			covered.addAll(open.subList(0, consecutive));
			amount = data.getStrTotal() != null ? Double.parseDouble(unhex(data.getStrTotal()))
					: data.getTotal().doubleValue();
			if (g.key.equals("kabala")) {
				// its cart sends the total cut to whole soles (DataGenericBet.total is an Integer), so
				// the bets are charged at the sale price, as the cart shows them
				amount = kabalaCost(g, bet, consecutive);
			}
		}
		if (c.getBalanceAmount() < amount) {
			return result(false, "Saldo insuficiente");
		}
		Play p = record(c.getClientId(), g, bet, covered, amount, new Date());
		return result(true, "Jugada registrada. Ticket " + p.ticket);
	}

	/** As KabalaCartActivity counts: C(n, 6) bets a letter, once more for each add-on, at the sale's price. */
	private static double kabalaCost(Game g, JsonObject bet, int consecutive) {
		boolean chch = !g.config.get("eplus").getAsBoolean() && g.config.get("echch").getAsBoolean();
		double price = g.config.getAsJsonObject(chch ? "saleChCh" : "sale").get("simpleBetPrice").getAsDouble();
		long bets = 0;
		for (Map.Entry<String, JsonElement> e : bet.entrySet()) {
			JsonObject letter = e.getValue().getAsJsonObject();
			JsonArray addons = letter.getAsJsonArray("addons");
			String a = addons.size() == 0 ? "" : addons.get(0).getAsString().trim();
			long c = 1;
			for (int n = letter.getAsJsonArray("kabala").size(), i = 0; i < 6; i++) {
				c = c * (n - i) / (i + 1);
			}
			bets += c * (1 + (a.isEmpty() ? 0 : a.split(" +").length));
		}
		return bets * consecutive * price;
	}

	private Play record(int clientId, Game g, JsonObject bet, List<DrawData> covered, double amount, Date date) {
		Play p = new Play();
		p.ticket = nextTicket++;
		p.clientId = clientId;
		p.game = g.key;
		p.date = date;
		p.bet = bet;
		p.amount = amount;
		for (DrawData d : covered) {
			p.draws.add(d.id);
		}
		plays.add(p);
		move(clients.get(clientId), g.name, p.ticket, -amount, date);
		return p;
	}

	private DataGenericResult collectPrize(JsonObject play, DataGenericBet data) {
		Play p = null;
		for (Play q : plays) {
			if (String.valueOf(q.ticket).equals(str(play, "GTICKET"))
					&& data.getClientId() != null && q.clientId == data.getClientId()) {
				p = q;
			}
		}
		double prize = p == null ? 0 : prize(p);
		if (p == null || p.collected || prize <= 0) {
			return result(false, "El premio ya fue cobrado o no existe");
		}
		p.collected = true;
		move(clients.get(p.clientId), "Premio " + games.get(p.game).name, p.ticket, prize, new Date());
		return result(true, "Premio del ticket " + p.ticket + " abonado a tu saldo: S/. " + money(prize));
	}

	/** The client's plays (prizes only: the uncollected winning ones) as the app reads them, newest first. */
	private List<PlayList> playList(int clientId, boolean prizes) {
		List<PlayList> list = new ArrayList<PlayList>();
		for (Play p : plays) {
			if (p.clientId != clientId || (prizes && (p.collected || prize(p) <= 0))) {
				continue;
			}
			Game g = games.get(p.game);
			DrawData first = drawById(g, p.draws.get(0));
			DrawData last = drawById(g, p.draws.get(p.draws.size() - 1));
			PlayList row = new PlayList();
			row.setGTICKET(p.ticket);
			row.setGDATE(p.date);
			row.setCT_TICKET_DATE(DalvodexUtils.dateFormatFull(p.date));
			row.setGTYPE(g.gameId);
			row.setGAMEID(g.gameId);
			row.setGNAME(g.name);
			row.setGFROMDRAW(shift(first.id));
			row.setGTODRAW(shift(last.id));
			row.setGFROMDRAWDATE(first.date);
			row.setGDRDATE(first.date);
			row.setGAMOUNT(p.amount);
			row.setGSTATUS(p.collected ? 2 : 1);
			row.setGFREE(0);
			row.setGTWOXONE(0);
			row.setGPRIZE(prize(p));
			row.setGPRIZEDATE(DalvodexUtils.dateFormatShort(new Date(last.date.getTime() + 90L * 86400000L)));
			for (Integer id : p.draws) {
				DrawData d = drawById(g, id);
				if (row.getGRESULT() == null && d.result != null) {
					row.setGRESULT(d.result);
				}
			}
			String[] letters = g.key.equals("ganagol") ? new String[] { "a", "b", "c", "d" } : new String[] { "A", "B", "C", "D" };
			for (int i = 0; i < letters.length; i++) {
				String matrix = p.bet.has(letters[i]) ? matrix(g, p.bet.getAsJsonObject(letters[i])) : null;
				if (i == 0) row.setGMATRIX1(matrix);
				if (i == 1) row.setGMATRIX2(matrix);
				if (i == 2) row.setGMATRIX3(matrix);
				if (i == 3) row.setGMATRIX4(matrix);
			}
			if (g.key.equals("teapuesto")) {
				StringBuilder sb = new StringBuilder(DalvodexUtils.dateFormatShort(first.date)).append(":");
				for (Map.Entry<String, JsonElement> e : p.bet.entrySet()) {
					JsonObject o = e.getValue().getAsJsonObject();
					sb.append(sb.charAt(sb.length() - 1) == ':' ? "" : "; ").append("Cod ").append(o.get("eventId").getAsString())
							.append(" ").append(str(o, "local")).append("-").append(str(o, "visit")).append(" ")
							.append(str(o, "tipo")).append(" (").append(o.get("valor").getAsString()).append(")");
				}
				row.setGMATRIX1(sb.toString().replace("$", "").replace("%", ""));
			}
			list.add(0, row);
		}
		return list;
	}

	/** The bet of one play letter as My plays shows it: numbers by spaces, add-ons after '_'. */
	private String matrix(Game g, JsonObject letter) {
		StringBuilder sb = new StringBuilder();
		if (g.key.equals("ganagol")) {
			for (int i = 0; i < 14; i++) {
				sb.append(i == 0 ? "" : " ").append(letter.has("id_" + i) ? join(letter.getAsJsonArray("id_" + i), "") : "-");
			}
			if (letter.has("supergol") && letter.getAsJsonArray("supergol").size() > 0) {
				sb.append(" Supergol ").append(join(letter.getAsJsonArray("supergol"), ","));
			}
			return sb.toString();
		}
		sb.append(join(letter.getAsJsonArray(g.key), " "));
		if (letter.has("addons")) {
			for (String a : join(letter.getAsJsonArray("addons"), " ").trim().split(" ")) {
				sb.append(a.equals("1") ? "_P+" : a.equals("2") ? "_CC" : a.equals("4") ? "_ChCh" : "");
			}
		}
		if (letter.has("addon")) {
			sb.append("_ADICIONAL");
		}
		return sb.toString();
	}

	/**
	 * What the play won in its draws that have a result: by the prize table for the hits of each
	 * play letter (numbers, or Ganagol matches guessed); for Te Apuesto, once every match is
	 * played and all were guessed, the amount times the odds.
	 */
	public double prize(Play p) {
		Game g = games.get(p.game);
		double prize = 0;
		if (g.key.equals("teapuesto")) {
			double odds = 1;
			for (Map.Entry<String, JsonElement> e : p.bet.entrySet()) {
				JsonObject o = e.getValue().getAsJsonObject();
				Event ev = event(g, o);
				// only the match result bets (L, E, V and the double chances LE, LV, EV) are judged
				String tipo = str(o, "tipo");
				if (ev == null || ev.getResult() == null || tipo == null || !tipo.matches("[LEV]{1,2}")
						|| !tipo.contains(ev.getResult())) {
					return 0;
				}
				odds *= o.get("valor").getAsDouble();
			}
			return Math.round(p.amount * odds * 100) / 100.0;
		}
		for (Integer id : p.draws) {
			DrawData d = drawById(g, id);
			if (d == null || d.result == null) {
				continue;
			}
			for (Map.Entry<String, JsonElement> e : p.bet.entrySet()) {
				JsonObject letter = e.getValue().getAsJsonObject();
				int hits = 0;
				if (g.key.equals("ganagol")) {
					for (int i = 0; i < d.matches.size(); i++) {
						if (letter.has("id_" + i)) {
							for (JsonElement choice : letter.getAsJsonArray("id_" + i)) {
								hits += outcomeOf(choice.getAsString()).equals(d.matches.get(i).getResult()) ? 1 : 0;
							}
						}
					}
				} else {
					List<String> drawn = Arrays.asList(d.result.trim().split(" +"));
					for (JsonElement n : letter.getAsJsonArray(g.key)) {
						hits += drawn.contains(n.getAsString()) ? 1 : 0;
					}
				}
				Double amount = g.prizes.get(hits);
				prize += amount == null ? 0 : amount;
			}
		}
		return prize;
	}

	private void move(Client c, String description, int item, double amount, Date date) {
		ClientBalance b = new ClientBalance();
		ClientBalancePk pk = new ClientBalancePk();
		pk.setBalanceItem(item);
		b.setId(pk);
		b.setDescription(description);
		b.setBalanceDate(date);
		b.setPrevAmount(c.getBalanceAmount());
		b.setLoadAmount(Math.abs(amount));
		c.setBalanceAmount(Math.round((c.getBalanceAmount() + amount) * 100) / 100.0);
		b.setNewAmount(c.getBalanceAmount());
		movements.get(c.getClientId()).add(0, b);
	}

	// =============================== draws and results ===============================

	private List<DrawData> openDraws(Game g) {
		List<DrawData> list = new ArrayList<DrawData>();
		for (DrawData d : g.draws) {
			if (d.result == null && d.closeDate.after(new Date())) {
				list.add(d);
			}
		}
		return list;
	}

	private DrawData open(Game g, int index) {
		List<DrawData> open = openDraws(g);
		return index < open.size() ? open.get(index) : null;
	}

	private DrawData lastResulted(Game g) {
		DrawData last = null;
		for (DrawData d : g.draws) {
			last = d.result != null ? d : last;
		}
		return last;
	}

	private DrawData drawById(Game g, int id) {
		for (DrawData d : g.draws) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	private Draw draw(DrawData d) {
		if (d == null) {
			return null;
		}
		Draw draw = new Draw();
		DrawPk pk = new DrawPk();
		pk.setDrawId(d.id);
		draw.setDrawPk(pk);
		draw.setDrwId(shift(d.id));
		draw.setDrawDate(d.date);
		draw.setCloseDate(d.closeDate);
		draw.setCloseHour(field(d.closeDate, Calendar.HOUR_OF_DAY));
		draw.setCloseMinute(field(d.closeDate, Calendar.MINUTE));
		draw.setOpenDate(d.openDate);
		draw.setOpenHour(field(d.openDate, Calendar.HOUR_OF_DAY));
		draw.setOpenMinute(field(d.openDate, Calendar.MINUTE));
		draw.setJackpot(d.jackpot);
		draw.setResult(d.result);
		draw.setExtra(d.extra);
		draw.setAddonResult2(d.addon);
		return draw;
	}

	/** The result list of a game, newest first, in the bean its result screen reads. */
	private List<Object> results(Game g) {
		List<Object> list = new ArrayList<Object>();
		Set<String> days = new HashSet<String>();
		for (DrawData d : g.draws) {
			if (d.result == null && d.keno == null) {
				continue;
			}
			String date = DalvodexUtils.dateFormatShort(d.date);
			Object row;
			if (g.key.equals("tinka")) {
				TinkaList t = new TinkaList();
				t.setRawid(d.id);
				t.setDate(date);
				t.setResult(d.result);
				t.setExtra1(d.extra == null ? null : Integer.valueOf(d.extra));
				t.setExtra2(d.extra2);
				row = t;
			} else if (g.key.equals("kabala")) {
				KabalaList k = new KabalaList();
				k.setRawid(d.id);
				k.setDrwid(shift(d.id));
				k.setDate(date);
				k.setResult(d.result);
				k.setChauChamba(d.addon);
				row = k;
			} else if (g.key.equals("ganadiario")) {
				GanadiarioList l = new GanadiarioList();
				l.setRawid(d.id);
				l.setDrwid(shift(d.id));
				l.setDate(date);
				l.setResult(d.result);
				row = l;
			} else if (g.key.equals("ganagol")) {
				GanagolList l = new GanagolList();
				l.setRawid(d.id);
				l.setDrwid(shift(d.id));
				l.setDate(date);
				row = l;
			} else if (g.key.equals("super3")) {
				Super3List l = new Super3List();
				l.setRawid(d.id);
				l.setDrwid(shift(d.id));
				l.setDate(date);
				l.setResult(d.result);
				row = l;
			} else if (g.key.equals("elreventon")) {
				ElreventonList l = new ElreventonList();
				l.setRawid(d.id);
				l.setDate(date);
				l.setCart(d.cart);
				l.setKeno(d.keno);
				l.setExtraLuck(d.extraLuck);
				l.setShape(d.shape);
				row = l;
			} else if (g.key.equals("teapuesto")) {
				for (Event e : d.events) {
					if (e.getResult() != null) {
						list.add(0, e);
					}
				}
				continue;
			} else {
				// Kinelo, Fechaza: the first draw of each day, its date chosen from the list
				if (!days.add(date)) {
					continue;
				}
				row = draw(d);
			}
			list.add(0, row);
		}
		return list;
	}

	/**
	 * The draws (Kinelo, Fechaza) or events (Te Apuesto) of a day given as d/m/y with '/' or '-'
	 * (how dateFormatShort comes in the URL); played only, or for Te Apuesto bets the open ones.
	 */
	private List<Object> byDay(Game g, String day, boolean played) throws Exception {
		String[] p = day.replace('/', '-').split("-");
		String wanted = DalvodexUtils.dateFormatShort(new SimpleDateFormat("dd-MM-yyyy").parse(
				Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2])));
		List<Object> list = new ArrayList<Object>();
		for (DrawData d : g.draws) {
			if (!DalvodexUtils.dateFormatShort(d.date).equals(wanted)) {
				continue;
			}
			if (d.events == null) {
				if (d.result != null) {
					list.add(draw(d));
				}
				continue;
			}
			for (Event e : d.events) {
				if (played ? e.getResult() != null : e.getCloseDate().after(new Date())) {
					list.add(e);
				}
			}
		}
		return list;
	}

	/** The Te Apuesto event of a cart entry {event, draw, game, ...}. */
	private Event event(Game g, JsonObject entry) {
		DrawData d = drawById(g, entry.get("draw").getAsInt());
		for (Event e : d == null ? new ArrayList<Event>() : d.events) {
			if (e.getEventpk().getEvent() == entry.get("event").getAsInt()
					&& e.getEventpk().getGame() == entry.get("game").getAsInt()) {
				return e;
			}
		}
		return null;
	}

	// =============================== helpers ===============================

	private Client clientByMail(String mail) {
		for (Client c : clients.values()) {
			if (mail != null && (mail.trim().equalsIgnoreCase(c.getUser()) || mail.trim().equalsIgnoreCase(c.getMail()))) {
				return c;
			}
		}
		return null;
	}

	/** The client without its password, as the app receives it. */
	private Client copy(Client c) {
		if (c == null) {
			return null;
		}
		Client copy = (Client) DalvodexUtils.toGenericObject(DalvodexUtils.toJson(c), Client.class);
		copy.setPassword(null);
		copy.setPasswordConfirm(null);
		return copy;
	}

	/** As the app stores a password at registration: CipherUtils.encrypt of it trimmed and upper-cased. */
	private String encrypt(String password) throws Exception {
		return password == null ? null : cipherUtils.encrypt(password.trim().toUpperCase());
	}

	private static DataGenericResult result(boolean status, String message) {
		DataGenericResult r = new DataGenericResult();
		r.setStatus(status);
		r.setMessage(message);
		return r;
	}

	private static String json(Object o) {
		return o == null ? null : DalvodexUtils.toJson(o);
	}

	/** Text of DalvodexUtils.toHex; text that is not hex is kept as it is. */
	static String unhex(String hex) {
		if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
			return hex;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** Percent-decoding of a URL path as UTF-8; '+' stays '+'. */
	static String decode(String raw) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++) {
			char ch = raw.charAt(i);
			if (ch == '%' && i + 2 < raw.length() && raw.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
				out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The first n URL variables of a path rest. A JSON variable ends where its value ends, so
	 * that a '/' inside it does not split it; the last variable takes the rest.
	 */
	static List<String> vars(String rest, int n) {
		List<String> list = new ArrayList<String>();
		int i = 0;
		for (int k = 0; k < n - 1; k++) {
			int end = valueEnd(rest, i);
			list.add(rest.substring(i, end));
			i = Math.min(end + 1, rest.length());
		}
		list.add(rest.substring(i));
		return list;
	}

	private static int valueEnd(String s, int start) {
		if (start >= s.length() || "{[\"".indexOf(s.charAt(start)) < 0) {
			int slash = s.indexOf('/', start);
			return slash < 0 ? s.length() : slash;
		}
		int depth = 0;
		boolean inString = false;
		for (int i = start; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (inString) {
				if (ch == '\\') {
					i++;
				} else if (ch == '"') {
					inString = false;
					if (depth == 0) {
						return i + 1;
					}
				}
			} else if (ch == '"') {
				inString = true;
			} else if (ch == '{' || ch == '[') {
				depth++;
			} else if (ch == '}' || ch == ']') {
				depth--;
				if (depth == 0) {
					return i + 1;
				}
			}
		}
		return s.length();
	}

	private static String after(String s, String prefix) {
		return s.substring(prefix.length());
	}

	private static String trimSlash(String s) {
		return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
	}

	/** A client id as the app sends it: plain or as JSON ("12", 12). */
	private static int intVar(String v) {
		return Integer.parseInt(trimSlash(v).replace("\"", "").trim());
	}

	private static String str(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String join(JsonArray a, String separator) {
		List<String> list = new ArrayList<String>();
		for (JsonElement e : a) {
			list.add(e.getAsString());
		}
		return String.join(separator, list);
	}

	private static String money(double amount) {
		return String.format(Locale.US, "%.2f", amount);
	}

	/** Draw number as the app shows it: ids above 5000 lose 5000 (DrawDaoImpl). */
	private static int shift(int id) {
		return id > 5000 ? id - 5000 : id;
	}

	private static String outcome(int local, int visitor) {
		return local > visitor ? "L" : local == visitor ? "E" : "V";
	}

	/** L/E/V of a Ganagol choice, written L E V or 1 X 2. */
	private static String outcomeOf(String choice) {
		String c = choice.trim().toUpperCase();
		return c.equals("1") ? "L" : c.equals("X") ? "E" : c.equals("2") ? "V" : c;
	}

	private static double product(List<?> factors) {
		double p = 1;
		for (Object f : factors == null ? new ArrayList<Object>() : factors) {
			p *= Double.parseDouble(f.toString());
		}
		return p;
	}

	/** The cart's count: the sum of C(n, r) over the chosen sizes r (TeapuestoCartActivity). */
	private static int combinations(int n, List<?> sizes) {
		int total = 0;
		for (Object s : sizes == null ? new ArrayList<Object>() : sizes) {
			int r = (int) Double.parseDouble(s.toString());
			if (r <= n && n >= 1) {
				total += DalvodexUtils.fact(n) / (DalvodexUtils.fact(r) * DalvodexUtils.fact(n - r));
			}
		}
		return total;
	}

	private Date at(int day, String time) {
		Calendar c = Calendar.getInstance();
		c.setTime(today);
		c.add(Calendar.DATE, day);
		String[] hm = time.split(":");
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		return c.getTime();
	}

	private int dayOf(Date date) {
		return (int) Math.round((startOfDay(date).getTime() - today.getTime()) / 86400000.0);
	}

	private static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static Integer field(Date date, int field) {
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(field);
	}

	private static String abbreviate(String s) {
		return s.length() > 160 ? s.substring(0, 160) + "..." : s;
	}
}
