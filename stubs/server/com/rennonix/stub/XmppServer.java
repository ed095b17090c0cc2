// Stand-in for the app's XMPP chat server (www.chat.example:5222, rooms on conference.www.chat.example):
// plain JDK sockets + StAX, in-memory state; no STARTTLS, SASL PLAIN only.
package com.rennonix.stub;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;
import javax.xml.stream.*;

public final class XmppServer {
    public static final String DOMAIN = "www.chat.example";
    public static final String MUC_DOMAIN = "conference." + DOMAIN;
    /** Stored messages go out this long after a login's initial presence (the app adds its message listener after login). */
    static final long OFFLINE_DELAY_MS = 1000;

    static final String NS_CLIENT = "jabber:client", NS_STREAM = "http://etherx.jabber.org/streams",
            NS_SASL = "urn:ietf:params:xml:ns:xmpp-sasl", NS_BIND = "urn:ietf:params:xml:ns:xmpp-bind",
            NS_MUC = "http://jabber.org/protocol/muc", NS_MUC_USER = NS_MUC + "#user", NS_MUC_OWNER = NS_MUC + "#owner",
            NS_DISCO_INFO = "http://jabber.org/protocol/disco#info", NS_DISCO_ITEMS = "http://jabber.org/protocol/disco#items",
            NS_PROPS = "http://www.jivesoftware.com/xmlns/xmpp/properties";

    private static final Object LOCK = new Object();
    private static final Set<Session> conns = new HashSet<>();
    private static final Map<String, Session> bound = new HashMap<>();      // full JID -> session
    private static final Map<String, Room> rooms = new HashMap<>();         // room bare JID -> room
    private static final Map<String, List<El>> offline = new HashMap<>();   // wxid -> stored stanzas
    private static final AtomicLong ids = new AtomicLong();
    private static final Map<String, CountDownLatch> awaited = new ConcurrentHashMap<>();  // id of a query to a client -> its answer
    private static volatile BiPredicate<String, String> auth;
    private static ServerSocket server;
    private static ScheduledExecutorService timer;

    private XmppServer() { }

    /** Listens on {@code port}; {@code check.test(accountLocalPart, password)} decides SASL logins (null accepts all). */
    public static void start(int port, BiPredicate<String, String> check) {
        synchronized (LOCK) {
            if (server != null) throw new IllegalStateException("XMPP stand-in already running");
            auth = check;
            try {
                server = new ServerSocket();
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(port));
            } catch (IOException e) {
                server = null;
                throw new UncheckedIOException(e);
            }
            timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "xmpp-timer"));
            final ServerSocket ss = server;
            daemon(() -> {
                while (!ss.isClosed()) {
                    try {
                        Socket s = ss.accept();
                        s.setTcpNoDelay(true);
                        Session c = new Session(s);
                        synchronized (LOCK) { conns.add(c); }
                        daemon(c, "xmpp-conn-" + ids.incrementAndGet()).start();
                    } catch (IOException e) {
                        if (ss.isClosed()) return;
                    }
                }
            }, "xmpp-accept").start();
        }
    }

    /** Closes the port and every connection and forgets all rooms and stored messages. */
    public static void stop() {
        List<Session> all;
        synchronized (LOCK) {
            if (server == null) return;
            try { server.close(); } catch (IOException ignored) { }
            server = null;
            timer.shutdownNow();
            all = new ArrayList<>(conns);
        }
        for (Session s : all) s.drop();
        synchronized (LOCK) { conns.clear(); bound.clear(); rooms.clear(); offline.clear(); }
    }

    /** Sends a system message (type chat) to {@code toWxid}; stored until the user's next login if offline. */
    public static void push(String toWxid, String fromJid, String bodyJson) {
        El m = new El("message", NS_CLIENT).set("type", "chat").set("id", "sys" + System.currentTimeMillis() + "-" + ids.incrementAndGet())
                .set("from", fromJid).set("to", toWxid + "@" + DOMAIN).add(new El("body", null).add(bodyJson))
                .add(new El("properties", NS_PROPS).add(new El("property", null).add(new El("name", null).add("time"))
                        .add(new El("value", null).set("type", "string").add(String.valueOf(System.currentTimeMillis())))));
        deliver(toWxid.toLowerCase(), null, m);
    }

    /**
     * Waits (up to 5 s) until the online user's app has handled what was sent to it so far: a disco#info query goes
     * after those messages (held like them until the app listens), and smack answers it after their listeners ran.
     */
    public static void handled(String wxid) {
        if (!isOnline(wxid)) return;
        String id = "handled" + ids.incrementAndGet();
        CountDownLatch answer = new CountDownLatch(1);
        awaited.put(id, answer);
        deliver(wxid.toLowerCase(), null, new El("iq", NS_CLIENT).set("type", "get").set("id", id).set("from", DOMAIN)
                .set("to", wxid.toLowerCase() + "@" + DOMAIN).add(new El("query", NS_DISCO_INFO)));
        try {
            answer.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes a group's room: every occupant is told it left, and the history is gone. */
    public static void closeRoom(String groupId) {
        synchronized (LOCK) {
            Room r = rooms.remove(groupId + "@" + MUC_DOMAIN);
            if (r != null) for (Session s : new ArrayList<>(r.occ.keySet())) s.leave(r, s);
        }
    }

    /** True while {@code wxid} has a bound session that has sent available presence. */
    public static boolean isOnline(String wxid) {
        synchronized (LOCK) {
            for (Session s : bound.values()) if (s.available && s.wxid.equals(wxid.toLowerCase())) return true;
            return false;
        }
    }

    // ---- routing ---------------------------------------------------------------------------

    static void deliver(String wxid, String resource, El m) {
        synchronized (LOCK) {
            List<Session> to = new ArrayList<>();
            Session exact = resource == null ? null : bound.get(wxid + "@" + DOMAIN + "/" + resource);
            if (exact != null && exact.ready) to.add(exact);
            else for (Session s : bound.values()) if (s.ready && s.wxid.equals(wxid)) to.add(s);
            if (to.isEmpty()) offline.computeIfAbsent(wxid, k -> new ArrayList<>()).add(m);
            for (Session s : to) s.send(m);
        }
    }

    static final class Room {
        final String jid, owner;
        final Map<Session, Occ> occ = new LinkedHashMap<>();
        final List<Object[]> history = new ArrayList<>(); // {Long receivedMs, El message}

        Room(String jid, String owner) { this.jid = jid; this.owner = owner; }
    }

    static final class Occ {
        final String nick;
        El pres;

        Occ(String nick, El pres) { this.nick = nick; this.pres = pres; }
    }

    // ---- one client connection ---------------------------------------------------------------

    static final class Session implements Runnable {
        final Socket sock;
        final Object wlock = new Object();
        final Writer out;
        String wxid, jid;             // account local part, full JID once bound
        boolean authed, available, ready, closed;

        Session(Socket sock) throws IOException {
            this.sock = sock;
            out = new OutputStreamWriter(sock.getOutputStream(), StandardCharsets.UTF_8);
        }

        public void run() {
            try {
                XMLInputFactory f = XMLInputFactory.newInstance();
                f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader r = f.createXMLStreamReader(new PiFilter(sock.getInputStream()), "UTF-8");
                while (r.hasNext()) {
                    int ev = r.next();
                    if (ev == XMLStreamConstants.START_ELEMENT) {
                        if ("stream".equals(r.getLocalName()) && NS_STREAM.equals(r.getNamespaceURI())) openStream();
                        else handle(read(r));
                    } else if (ev == XMLStreamConstants.END_ELEMENT) {
                        send("</stream:stream>");
                        break;
                    }
                }
            } catch (IOException | XMLStreamException | RuntimeException e) {
                // connection ends
            } finally {
                drop();
            }
        }

        /** A (re)opened stream: header and features (SASL PLAIN before login, bind + session after). */
        void openStream() {
            String features = authed
                    ? "<bind xmlns=\"" + NS_BIND + "\"/><session xmlns=\"urn:ietf:params:xml:ns:xmpp-session\"/>"
                    : "<mechanisms xmlns=\"" + NS_SASL + "\"><mechanism>PLAIN</mechanism></mechanisms>";
            send("<stream:stream xmlns=\"jabber:client\" xmlns:stream=\"" + NS_STREAM + "\" id=\"s" + ids.incrementAndGet()
                    + "\" from=\"" + DOMAIN + "\" version=\"1.0\"><stream:features>" + features + "</stream:features>");
        }

        void handle(El s) {
            if ("auth".equals(s.name) && NS_SASL.equals(s.ns)) sasl(s);
            else if (!authed) return;
            else if ("iq".equals(s.name)) iq(s);
            else if (jid == null) return;
            else if ("message".equals(s.name)) message(s);
            else if ("presence".equals(s.name)) presence(s);
        }

        void sasl(El s) {
            String user = null, pw = null;
            if ("PLAIN".equals(s.attr("mechanism"))) {
                try {
                    String[] p = new String(Base64.getDecoder().decode(s.text().trim()), StandardCharsets.UTF_8).split("\0", -1);
                    if (p.length == 3) { user = p[1].trim().toLowerCase(); pw = p[2]; }
                } catch (IllegalArgumentException ignored) { }
            }
            if (user != null && user.indexOf('@') >= 0) user = user.substring(0, user.indexOf('@'));
            BiPredicate<String, String> check = auth;
            if (user != null && !user.isEmpty() && (check == null || check.test(user, pw))) {
                wxid = user;
                authed = true;
                send("<success xmlns=\"" + NS_SASL + "\"/>");
            } else {
                send("<failure xmlns=\"" + NS_SASL + "\"><not-authorized/></failure>");
            }
        }

        void iq(El s) {
            String type = s.attr("type"), to = s.attr("to");
            El q = s.first();
            String qns = q == null ? "" : q.ns;
            if (jid == null && !NS_BIND.equals(qns)) { // before binding only bind and session are served
                if ("urn:ietf:params:xml:ns:xmpp-session".equals(qns)) send(reply(s));
                return;
            }
            if (to != null && !dom(to).equals(MUC_DOMAIN)) {
                Session t;
                synchronized (LOCK) { t = res(to) == null ? null : bound.get(local(to) + "@" + dom(to) + "/" + res(to)); }
                if (t != null && t != this) { t.send(s.copy().set("from", jid)); return; }
            }
            CountDownLatch answer = awaited.remove(String.valueOf(s.attr("id")));
            if (answer != null) answer.countDown();
            if (!"get".equals(type) && !"set".equals(type)) return;
            El r = reply(s);
            if (NS_BIND.equals(qns)) {
                bind(q, r);
            } else if ("jabber:iq:roster".equals(qns) && "get".equals(type)) {
                r.add(new El("query", qns));
            } else if ("urn:xmpp:time".equals(qns) && "get".equals(type)) {
                long now = System.currentTimeMillis();
                r.add(new El("time", qns).add(new El("ms", null).add(String.valueOf(now)))
                        .add(new El("tzo", null).add("+00:00")).add(new El("utc", null).add(stamp(now))));
            } else if (NS_DISCO_INFO.equals(qns) && "get".equals(type)) {
                r.add(discoInfo(to == null ? DOMAIN : to, q.attr("node")));
            } else if (NS_DISCO_ITEMS.equals(qns) && "get".equals(type)) {
                r.add(new El("query", qns).set("node", q.attr("node")));
            } else if (NS_MUC_OWNER.equals(qns) && "get".equals(type)) {
                r.add(new El("query", qns).add(roomForm()));
            }
            send(r);
        }

        El reply(El s) {
            return new El("iq", NS_CLIENT).set("type", "result").set("id", s.attr("id"))
                    .set("from", s.attr("to")).set("to", jid);
        }

        void bind(El q, El r) {
            El res = q.child("resource");
            String resource = res == null || res.text().trim().isEmpty() ? "r" + ids.incrementAndGet() : res.text().trim();
            String full = wxid + "@" + DOMAIN + "/" + resource;
            Session old;
            synchronized (LOCK) {
                if (jid != null) return;
                jid = full;
                old = bound.put(full, this);
            }
            if (old != null && old != this) {
                old.send("<stream:error><conflict xmlns=\"urn:ietf:params:xml:ns:xmpp-streams\"/></stream:error></stream:stream>");
                old.drop();
            }
            r.set("to", null).add(new El("bind", NS_BIND).add(new El("jid", null).add(full)));
        }

        void message(El s) {
            String to = s.attr("to");
            if (to == null) return;
            El m = s.copy().set("from", jid);
            if (dom(to).equals(MUC_DOMAIN)) {
                if ("groupchat".equals(s.attr("type")) && res(to) == null) groupchat(bare(to).toLowerCase(), m);
            } else if (dom(to).equals(DOMAIN) && !local(to).isEmpty() && !"groupchat".equals(s.attr("type"))) {
                deliver(local(to), res(to), m);
            }
        }

        void presence(El s) {
            String to = s.attr("to"), type = s.attr("type");
            if (to == null) {
                synchronized (LOCK) {
                    if (type == null || "available".equals(type)) {
                        if (!available) timer.schedule(this::flush, OFFLINE_DELAY_MS, TimeUnit.MILLISECONDS);
                        available = true;
                    } else if ("unavailable".equals(type)) {
                        available = false;
                        ready = false;
                        leaveAll();
                        // Smack sends this only as it disconnects; its writer may miss the wake-up to end the stream
                        // and it then waits on its blocked reader, so the stand-in ends the connection itself.
                        timer.schedule(this::drop, 1, TimeUnit.SECONDS);
                    }
                }
            } else if (dom(to).equals(MUC_DOMAIN) && !local(to).isEmpty()) {
                mucPresence(bare(to).toLowerCase(), res(to), type, s);
            } // presence to users: the roster is unused, nothing to do
        }

        /** After initial presence: mark ready and hand over stored messages in order. */
        void flush() {
            synchronized (LOCK) {
                if (closed || !available || ready) return;
                ready = true;
                List<El> q = offline.remove(wxid);
                if (q != null) for (El m : q) send(m);
            }
        }

        // ---- MUC ----

        void mucPresence(String roomJid, String nick, String type, El p) {
            synchronized (LOCK) {
                Room r = rooms.get(roomJid);
                if ("unavailable".equals(type)) {
                    if (r != null && r.occ.containsKey(this)) leave(r, this);
                    return;
                }
                if ((type != null && !"available".equals(type)) || nick == null || nick.isEmpty()) return;
                El pres = p.copy().set("to", null).set("from", null).set("id", null);
                pres.kids.removeIf(k -> k instanceof El && "x".equals(((El) k).name) && NS_MUC.equals(((El) k).ns));
                boolean created = r == null;
                if (created) rooms.put(roomJid, r = new Room(roomJid, wxid));
                Occ cur = r.occ.get(this);
                if (cur != null && cur.nick.equals(nick)) { // status update
                    cur.pres = pres;
                    for (Session o : r.occ.keySet()) o.send(occPresence(r, this, cur, o, o == this ? "110" : null, null));
                    return;
                }
                for (Iterator<Map.Entry<Session, Occ>> it = r.occ.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Session, Occ> e = it.next();
                    if (e.getKey() == this || !e.getValue().nick.equals(nick)) continue;
                    if (e.getKey().wxid.equals(wxid)) { it.remove(); continue; } // stale session of the same account
                    send(new El("presence", NS_CLIENT).set("from", roomJid + "/" + nick).set("to", jid).set("type", "error")
                            .add(new El("x", NS_MUC)).add(new El("error", null).set("code", "409").set("type", "cancel")
                                    .add(new El("conflict", "urn:ietf:params:xml:ns:xmpp-stanzas"))));
                    return;
                }
                if (cur != null) leave(r, this); // nick change = leave + rejoin
                Occ me = new Occ(nick, pres);
                for (Map.Entry<Session, Occ> e : r.occ.entrySet()) send(occPresence(r, e.getKey(), e.getValue(), this, null, null));
                for (Session o : r.occ.keySet()) o.send(occPresence(r, this, me, o, null, null));
                r.occ.put(this, me);
                send(occPresence(r, this, me, this, "110", created ? "201" : null)); // 201 last: smack keeps the last status
                El x = p.child("x", NS_MUC);
                if (x != null) history(r, x.child("history"));
            }
        }

        El occPresence(Room r, Session who, Occ o, Session viewer, String st1, String st2) {
            boolean owner = who.wxid.equals(r.owner);
            El x = new El("x", NS_MUC_USER).add(new El("item", null).set("affiliation", owner ? "owner" : "member")
                    .set("role", owner ? "moderator" : "participant").set("jid", who.jid));
            for (String st : new String[] {st1, st2}) if (st != null) x.add(new El("status", null).set("code", st));
            return o.pres.copy().set("from", r.jid + "/" + o.nick).set("to", viewer.jid).add(x);
        }

        void history(Room r, El h) {
            long since = Long.MIN_VALUE;
            int max = Integer.MAX_VALUE;
            if (h != null) {
                if (h.attr("since") != null) since = parseTime(h.attr("since"));
                if (h.attr("seconds") != null) since = Math.max(since, System.currentTimeMillis() - 1000L * parseInt(h.attr("seconds")));
                if (h.attr("maxstanzas") != null) max = parseInt(h.attr("maxstanzas"));
                if ("0".equals(h.attr("maxchars"))) max = 0;
            }
            List<Object[]> pick = new ArrayList<>();
            for (Object[] e : r.history) if ((Long) e[0] >= since) pick.add(e);
            for (Object[] e : pick.subList(Math.max(0, pick.size() - max), pick.size())) {
                send(((El) e[1]).copy().set("to", jid).add(new El("delay", "urn:xmpp:delay")
                        .set("from", r.jid).set("stamp", stamp((Long) e[0]))));
            }
        }

        void groupchat(String roomJid, El m) {
            synchronized (LOCK) {
                Room r = rooms.get(roomJid);
                Occ me = r == null ? null : r.occ.get(this);
                if (me == null) return; // not an occupant
                m.set("from", r.jid + "/" + me.nick).set("to", null);
                r.history.add(new Object[] {System.currentTimeMillis(), m});
                for (Session o : r.occ.keySet()) o.send(m.copy().set("to", o.jid));
            }
        }

        /** Caller holds LOCK. */
        void leave(Room r, Session s) {
            Occ o = r.occ.remove(s);
            if (o == null) return;
            boolean owner = s.wxid.equals(r.owner);
            for (Session v : r.occ.keySet()) v.send(unavailable(r, o, owner, v, false));
            s.send(unavailable(r, o, owner, s, true));
        }

        El unavailable(Room r, Occ o, boolean owner, Session viewer, boolean self) {
            El x = new El("x", NS_MUC_USER).add(new El("item", null).set("affiliation", owner ? "owner" : "member").set("role", "none"));
            if (self) x.add(new El("status", null).set("code", "110"));
            return new El("presence", NS_CLIENT).set("type", "unavailable").set("from", r.jid + "/" + o.nick).set("to", viewer.jid).add(x);
        }

        void leaveAll() {
            synchronized (LOCK) {
                for (Room r : rooms.values()) if (r.occ.containsKey(this)) leave(r, this);
            }
        }

        void send(El e) {
            StringBuilder sb = new StringBuilder();
            e.write(sb, NS_CLIENT);
            send(sb.toString());
        }

        void send(String xml) {
            synchronized (wlock) {
                if (closed) return;
                try {
                    out.write(xml);
                    out.flush();
                } catch (IOException e) {
                    closed = true;
                    try { sock.close(); } catch (IOException ignored) { }
                }
            }
        }

        /** Ends this connection: leaves rooms, unbinds, closes the socket. Idempotent. */
        void drop() {
            synchronized (wlock) { closed = true; }
            synchronized (LOCK) {
                available = false;
                ready = false;
                leaveAll();
                if (jid != null) bound.remove(jid, this);
                conns.remove(this);
            }
            try { sock.close(); } catch (IOException ignored) { }
        }
    }

    static El discoInfo(String to, String node) {
        El q = new El("query", NS_DISCO_INFO).set("node", node);
        if (dom(to).equals(MUC_DOMAIN)) {
            q.add(new El("identity", null).set("category", "conference").set("type", "text").set("name", local(to).isEmpty() ? "Rooms" : local(to)));
            q.add(new El("feature", null).set("var", NS_MUC));
        } else {
            q.add(new El("identity", null).set("category", local(to).isEmpty() ? "server" : "account")
                    .set("type", local(to).isEmpty() ? "im" : "registered").set("name", "stand-in"));
            for (String f : new String[] {NS_DISCO_INFO, NS_DISCO_ITEMS, "urn:xmpp:ping", "urn:xmpp:time", NS_MUC})
                q.add(new El("feature", null).set("var", f));
        }
        return q;
    }

    /** The owner configuration form with the fields XmppManager.createRoom answers. */
    static El roomForm() {
        El x = new El("x", "jabber:x:data").set("type", "form").add(new El("title", null).add("Room configuration"));
        x.add(field("FORM_TYPE", "hidden", "http://jabber.org/protocol/muc#roomconfig"));
        x.add(field("muc#roomconfig_roomname", "text-single", ""));
        x.add(field("muc#roomconfig_roomowners", "jid-multi", null));
        String[][] bools = {{"muc#roomconfig_persistentroom", "1"}, {"muc#roomconfig_membersonly", "0"},
            {"muc#roomconfig_allowinvites", "1"}, {"muc#roomconfig_enablelogging", "1"}, {"x-muc#roomconfig_reservednick", "0"},
            {"x-muc#roomconfig_canchangenick", "1"}, {"x-muc#roomconfig_registration", "1"}};
        for (String[] b : bools) x.add(field(b[0], "boolean", b[1]));
        return x;
    }

    static El field(String var, String type, String value) {
        El f = new El("field", null).set("var", var).set("type", type);
        return value == null ? f : f.add(new El("value", null).add(value));
    }

    // ---- helpers ---------------------------------------------------------------------------

    static Thread daemon(Runnable r, String name) { Thread t = new Thread(r, name); t.setDaemon(true); return t; }

    static String bare(String j) { int i = j.indexOf('/'); return i < 0 ? j : j.substring(0, i); }

    static String res(String j) { int i = j.indexOf('/'); return i < 0 ? null : j.substring(i + 1); }

    static String local(String j) { String b = bare(j); int i = b.indexOf('@'); return i < 0 ? "" : b.substring(0, i).toLowerCase(); }

    static String dom(String j) { String b = bare(j); return b.substring(b.indexOf('@') + 1).toLowerCase(); }

    static String stamp(long ms) { return Instant.ofEpochMilli(ms).toString(); }

    static long parseTime(String s) {
        try { return OffsetDateTime.parse(s.trim()).toInstant().toEpochMilli(); } catch (RuntimeException e) { return Long.MIN_VALUE; }
    }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return Integer.MAX_VALUE; }
    }

    static El read(XMLStreamReader r) throws XMLStreamException {
        String u = r.getNamespaceURI();
        El e = new El(r.getLocalName(), u == null ? "" : u);
        for (int i = 0; i < r.getAttributeCount(); i++) {
            String p = r.getAttributePrefix(i);
            e.set((p == null || p.isEmpty() ? "" : p + ":") + r.getAttributeLocalName(i), r.getAttributeValue(i));
        }
        while (true) {
            int ev = r.next();
            if (ev == XMLStreamConstants.START_ELEMENT) e.kids.add(read(r));
            else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA || ev == XMLStreamConstants.SPACE) e.kids.add(r.getText());
            else if (ev == XMLStreamConstants.END_ELEMENT) return e;
        }
    }

    /** A stanza tree: namespace null means "same as the parent". */
    static final class El {
        final String name, ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> kids = new ArrayList<>(); // El or String

        El(String name, String ns) { this.name = name; this.ns = ns; }

        String attr(String k) { return attrs.get(k); }

        El set(String k, String v) { if (v == null) attrs.remove(k); else attrs.put(k, v); return this; }

        El add(Object k) { kids.add(k); return this; }

        El first() { for (Object k : kids) if (k instanceof El) return (El) k; return null; }

        El child(String n) { return child(n, null); }

        El child(String n, String namespace) {
            for (Object k : kids) if (k instanceof El && ((El) k).name.equals(n) && (namespace == null || namespace.equals(((El) k).ns))) return (El) k;
            return null;
        }

        String text() {
            StringBuilder sb = new StringBuilder();
            for (Object k : kids) if (k instanceof String) sb.append(k);
            return sb.toString();
        }

        El copy() {
            El c = new El(name, ns);
            c.attrs.putAll(attrs);
            for (Object k : kids) c.kids.add(k instanceof El ? ((El) k).copy() : k);
            return c;
        }

        void write(StringBuilder sb, String parentNs) {
            String ens = ns == null ? parentNs : ns;
            sb.append('<').append(name);
            if (!ens.equals(parentNs)) sb.append(" xmlns=\"").append(esc(ens, true)).append('"');
            for (Map.Entry<String, String> a : attrs.entrySet()) sb.append(' ').append(a.getKey()).append("=\"").append(esc(a.getValue(), true)).append('"');
            if (kids.isEmpty()) { sb.append("/>"); return; }
            sb.append('>');
            for (Object k : kids) {
                if (k instanceof El) ((El) k).write(sb, ens); else sb.append(esc((String) k, false));
            }
            sb.append("</").append(name).append('>');
        }

        static String esc(String s, boolean attr) {
            StringBuilder sb = new StringBuilder(s.length());
            for (char c : s.toCharArray()) {
                if (c == '&') sb.append("&amp;");
                else if (c == '<') sb.append("&lt;");
                else if (c == '>') sb.append("&gt;");
                else if (c == '"' && attr) sb.append("&quot;");
                else sb.append(c);
            }
            return sb.toString();
        }
    }

    /** Drops processing instructions (XML declarations) from the byte stream: the app's notify IQs carry one mid-stream. */
    static final class PiFilter extends FilterInputStream {
        private final byte[] raw = new byte[8192], buf = new byte[8193];
        private int pos, len, state; // 0 text, 1 after '<', 2 inside PI, 3 inside PI after '?'

        PiFilter(InputStream s) { super(s); }

        @Override
        public int read() throws IOException { byte[] b = new byte[1]; return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff; }

        @Override
        public int read(byte[] b, int off, int n) throws IOException {
            if (n == 0) return 0;
            while (pos == len) {
                int got = in.read(raw, 0, raw.length);
                if (got < 0) return -1;
                pos = 0;
                len = 0;
                for (int i = 0; i < got; i++) {
                    byte c = raw[i];
                    if (state == 0) {
                        if (c == '<') state = 1; else buf[len++] = c;
                    } else if (state == 1) {
                        if (c == '?') { state = 2; continue; }
                        buf[len++] = '<';
                        if (c != '<') { buf[len++] = c; state = 0; }
                    } else if (state == 2) {
                        if (c == '?') state = 3;
                    } else {
                        state = c == '>' ? 0 : c == '?' ? 3 : 2;
                    }
                }
            }
            int k = Math.min(n, len - pos);
            System.arraycopy(buf, pos, b, off, k);
            pos += k;
            return k;
        }

        @Override
        public int available() { return len - pos; }
    }
}
