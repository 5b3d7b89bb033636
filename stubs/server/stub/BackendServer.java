/*
 * Stand-in for the app's server (the web API behind every ".../admin/api/v1/<path>" URL of the
 * code), which can't be had here. A plain HTTP server on 127.0.0.1 that keeps its state in memory
 * and answers each path the app calls from what earlier calls posted: users registered with an
 * otp, verified and logged in; a wallet per user that successful payments fill and bids and
 * withdrawals draw on; the recorded bids, roulette bids, withdrawals, payments and account details,
 * listed back by the history paths. Markets, game types, rates, dates, market sessions, roulette
 * slots, notices, the admin's number and the UPI ids are fixed data.
 *
 * It is built into the tests and the start command, never into the app; the app reaches it only
 * when the system property "backend.url" points WebServiceHandler at url().
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {

    public static final String ADMIN_MOBILE = "9876543210";
    private static final String PREFIX = "/admin/api/v1/";

    /** id, name, open_at, close_at, result, marketstatus, then the Open, Close and Closed sessions */
    private static final String[][] MARKETS = {
            {"1", "SRIDEVI", "11:30 AM", "12:30 PM", "null", "Bid is Running", " Open", " Close", ""},
            {"2", "TIME BAZAR", "01:00 PM", "02:00 PM", "140-56-123", "Bid is Running for Close", "", " Close", ""},
            {"3", "MILAN DAY", "03:00 PM", "05:00 PM", "null", "Bid is Closed For Today", "", "", " Closed"},
    };
    private static final String[] GAME_TYPES = {"Single", "Jodi", "Single Patti", "Double Patti", "Triple Patti",
            "Half Sangam", "Full Sangam", "SP DP TP", "Red Bracket", "Red Box"};
    private static final String[][] RATES = {{"Single", "10 ka 95"}, {"Jodi", "10 ka 950"}, {"Single Patti", "10 ka 1400"},
            {"Double Patti", "10 ka 2800"}, {"Triple Patti", "10 ka 7000"}, {"Half Sangam", "10 ka 10000"},
            {"Full Sangam", "10 ka 100000"}};
    /** id, open_at, close_at, result_declare, time_code, time_message, winning_digit */
    private static final String[][] SLOTS = {
            {"1", "09:00 AM", "09:15 AM", "1", "4", "Result declared", "7"},
            {"2", "09:15 AM", "09:30 AM", "0", "3", "Bidding closed, the result comes at 09:35 AM", ""},
            {"3", "09:30 AM", "09:45 AM", "0", "1", "Bidding is open", ""},
            {"4", "09:45 AM", "10:00 AM", "0", "2", "Bidding opens at 09:45 AM", ""},
            {"5", "10:00 AM", "10:15 AM", "0", "0", "Bidding has not started", ""},
    };

    static final class User {
        String id, name, mobile, username, password, otp, token;
        boolean verified;
        int wallet;
        final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> bids = new ArrayList<>();
    private final List<Map<String, Object>> rouletteBids = new ArrayList<>();
    private final List<Map<String, Object>> funds = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final List<Map<String, Object>> transactions = new ArrayList<>();

    /** Port 0 takes a free one. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A registered user with points in the wallet; returns the user id. */
    public synchronized String addUser(String name, String mobile, String username, String password, boolean verified, int wallet) {
        User user = newUser(name, mobile, username, password);
        user.verified = verified;
        user.wallet = wallet;
        return user.id;
    }

    public synchronized String otp(String userId) {
        return users.get(userId).otp;
    }

    public synchronized boolean verified(String userId) {
        return users.get(userId).verified;
    }

    public synchronized int wallet(String userId) {
        return users.get(userId).wallet;
    }

    public synchronized List<Map<String, Object>> bids() {
        return new ArrayList<>(bids);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath().substring(PREFIX.length()), params(body));
        }
        byte[] out = gson.toJson(answer == null ? map("status", false, "message", "no such path") : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** A JSON body as it is; a form body as an object of its fields. */
    private static JsonObject params(String body) {
        if (body.trim().startsWith("{")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.addProperty(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return form;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Object answer(String path, JsonObject in) {
        switch (path) {
            case "register": return register(in);
            case "login": return login(in);
            case "Otp": return verifyOtp(in);
            case "resent-otp": return resendOtp(in);
            case "ForgetUserName": return forgotUserName(in);
            case "ForgetPassword": return forgotPassword(in);
            case "reset-password": return resetPassword(in);
            case "GetMobileNumber": return map("status", true, "data", list(map("mobile", ADMIN_MOBILE)));
            case "status-manage": return map("status", true);
            case "markets": return markets();
            case "getUpdatedWalletAmount": return walletAmount(in);
            case "game-types": return gameTypes();
            case "getDates": return dates();
            case "MarketStatus": return marketStatus(in);
            case "AddBidRecord": return addBids(in);
            case "BidHistory": return listed(bids, str(in, "user_id"), false);
            case "Gamerates": return rates();
            case "HowToPlayLink": return map("status", true, "data", list(map("link", "https://www.youtube.com/watch?v=howtoplay01",
                    "text", "Pick a market and a game, choose the date and the Open or Close session, enter your number and points, add the bid and submit.")));
            case "NotificationHistory": return map("data", list(
                    map("message", "Markets are open every day except Sunday.", "create_date", "2026-12-01 10:00:00"),
                    map("message", "Withdrawals are paid the same day.", "create_date", "2026-12-05 09:00:00")));
            case "get-upi": return map("status", true, "upi", "admin@upi", "phone_pay_upi", "admin@ybl",
                    "google_pay_upi", "admin@okaxis", "bhim_upi", "admin@upi", "paytm_upi", "admin@paytm",
                    "amazon_pay_upi", "admin@apl", "other_upi", "admin@upi");
            case "transaction-data": return payment(in);
            case "online-transaction": return onlineTransactions(in);
            case "FundHistory": return listed(funds, str(in, "user_id"), false);
            case "ApprovedFundHistory": return listed(funds, str(in, "user_id"), true);
            case "AddWithdrawl": return withdraw(in);
            case "WithdrawlReport": return listed(withdrawals, str(in, "user_id"), false);
            case "ApprovedWithdrawlReport": return listed(withdrawals, str(in, "user_id"), true);
            case "AddAccountNumber": return saveAccount(in);
            case "spring-time": return slots();
            case "spring-time-by-id": return slot(str(in, "time_id"));
            case "spring-create-bid": return rouletteBid(in);
            case "spring-bid-history": return rouletteHistory(str(in, "user_id"));
            default: return null;
        }
    }

    // --- users

    private User newUser(String name, String mobile, String username, String password) {
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.name = name;
        user.mobile = mobile;
        user.username = username;
        user.password = password;
        user.otp = newOtp();
        users.put(user.id, user);
        return user;
    }

    private String newOtp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private User byUsername(String username) {
        for (User user : users.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    private User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Object register(JsonObject in) {
        if (byUsername(str(in, "username")) != null) {
            return map("status", false, "message", "The user name is already taken");
        }
        User user = newUser(str(in, "name"), str(in, "mobile"), str(in, "username"), str(in, "password"));
        return map("status", true, "message", "Registered, verify your mobile with the OTP",
                "data", map("user_id", user.id, "name", user.name, "password", user.password,
                        "mobile", user.mobile, "username", user.username, "otp", user.otp));
    }

    private Object login(JsonObject in) {
        User user = byUsername(str(in, "username"));
        if (user == null || !user.password.equals(str(in, "password"))) {
            return map("status", false, "message", "Wrong user name or password");
        }
        if (!user.verified) {
            return map("status", false, "code", 201, "otp", user.otp, "user_id", user.id);
        }
        user.token = UUID.randomUUID().toString();
        JsonObject address = user.accounts.get("Address");
        return map("status", true, "authorization", user.token,
                "data", map("user_id", user.id, "password", user.password, "mobile", user.mobile, "username", user.username,
                        "address", address == null ? "" : str(address, "address")),
                "amount", list(map("amount", String.valueOf(user.wallet))));
    }

    private Object verifyOtp(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null || !user.otp.equals(str(in, "otp"))) {
            return map("status", false, "message", "Wrong OTP");
        }
        user.verified = true;
        return map("status", true, "message", "Mobile verified");
    }

    private Object resendOtp(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null) {
            return map("status", false, "message", "No such user");
        }
        user.otp = newOtp();
        return map("status", true, "otp", Integer.parseInt(user.otp), "message", "A new OTP was sent to " + user.mobile);
    }

    private Object forgotUserName(JsonObject in) {
        User user = byMobile(str(in, "phonenumber"));
        if (user == null) {
            return map("status", false, "message", "This mobile number is not registered");
        }
        return map("status", true, "message", "User name sent", "data", map("username", user.username));
    }

    private Object forgotPassword(JsonObject in) {
        User user = byMobile(str(in, "phonenumber"));
        if (user == null) {
            return map("status", false, "message", "This mobile number is not registered");
        }
        return map("status", true, "message", "Password sent", "data", map("mobile", user.mobile, "password", user.password));
    }

    private Object resetPassword(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null || !user.password.equals(str(in, "old_password"))) {
            return map("status", false, "message", "The old password is wrong");
        }
        user.password = str(in, "new_password");
        return map("status", true, "message", "Password changed");
    }

    private Object walletAmount(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null) {
            return map("status", false, "message", "No such user");
        }
        return map("status", true, "data", list(map("amount", String.valueOf(user.wallet))));
    }

    private Object saveAccount(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null) {
            return map("status", false, "message", "No such user");
        }
        user.accounts.put(str(in, "account_type"), in);
        return map("status", true, "data", in);
    }

    // --- markets and bids

    private Object markets() {
        List<Object> data = new ArrayList<>();
        for (String[] m : MARKETS) {
            data.add(map("id", m[0], "name", m[1], "open_at", m[2], "close_at", m[3], "result", m[4], "marketstatus", m[5]));
        }
        return map("status", true, "data", data);
    }

    private Object gameTypes() {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < GAME_TYPES.length; i++) {
            data.add(map("id", String.valueOf(i + 1), "name", GAME_TYPES[i], "status", "1"));
        }
        return map("status", true, "data", data);
    }

    private Object rates() {
        List<Object> data = new ArrayList<>();
        for (String[] rate : RATES) {
            data.add(map("gamename", rate[0], "price", rate[1]));
        }
        return map("status", true, "data", data);
    }

    private Object dates() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private Object marketStatus(JsonObject in) {
        for (String[] m : MARKETS) {
            if (m[0].equals(str(in, "market_id"))) {
                return map("status", true, "data", list(map("name", m[1])),
                        "marketstatus", map("status", map("Open", m[6], "Close", m[7], "Closed", m[8])));
            }
        }
        return map("status", false, "message", "No such market");
    }

    private Object addBids(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        JsonArray data = in.getAsJsonArray("data");
        int total = 0;
        for (JsonElement bid : data) {
            total += Integer.parseInt(str(bid.getAsJsonObject(), "point"));
        }
        if (user == null || total > user.wallet) {
            return map("status", false, "message", "Insufficient balance");
        }
        user.wallet -= total;
        for (JsonElement element : data) {
            JsonObject bid = element.getAsJsonObject();
            bids.add(map("user_id", user.id, "market_name", str(in, "market_name"), "market_type", str(bid, "market_type"),
                    "game_type", str(bid, "game_type"), "bid", str(bid, "bid"), "point", str(bid, "point"),
                    "date", str(bid, "date"), "create_date", now()));
        }
        return map("status", true, "message", "Bids placed successfully");
    }

    // --- funds

    private Object payment(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null) {
            return map("status", false, "message", "No such user");
        }
        boolean paid = str(in, "transaction_status").equals("Success");
        String amount = str(in, "amount");
        transactions.add(map("user_id", user.id, "id", String.valueOf(transactions.size() + 1),
                "transaction_id", str(in, "transaction_id"), "amount", amount, "payment_mode", str(in, "payment_mode"),
                "datetime", now(), "transaction_status", str(in, "transaction_status")));
        funds.add(history(user, amount, paid));
        if (paid) {
            user.wallet += Integer.parseInt(amount);
            return map("status", true, "message", "Points added to your wallet");
        }
        return map("status", true, "message", "The payment failed, no points were added");
    }

    private Object onlineTransactions(JsonObject in) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> transaction : transactions) {
            if (transaction.get("user_id").equals(str(in, "user_id"))) {
                data.add(transaction);
            }
        }
        return data.isEmpty() ? map("status", false, "message", "No transactions") : map("status", true, "get_data", data);
    }

    private Object withdraw(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        if (user == null) {
            return map("status", false, "message", "No such user");
        }
        int amount = Integer.parseInt(str(in, "amount"));
        boolean covered = amount <= user.wallet;
        withdrawals.add(history(user, String.valueOf(amount), covered));
        if (!covered) {
            return map("status", false, "message", "Insufficient balance, the request was declined");
        }
        user.wallet -= amount;
        return map("status", true, "message", "Withdrawal of " + amount + " points approved");
    }

    /** A funds history row; status "0" is approved, "1" declined. */
    private Map<String, Object> history(User user, String amount, boolean approved) {
        return map("user_id", user.id, "username", user.username, "amount", amount, "status", approved ? "0" : "1", "create_date", now());
    }

    /** The user's rows of a history, or of its approved part. */
    private Object listed(List<Map<String, Object>> rows, String userId, boolean approvedOnly) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (row.get("user_id").equals(userId) && (!approvedOnly || "0".equals(row.get("status")))) {
                data.add(row);
            }
        }
        return data.isEmpty() ? map("status", false, "message", "No record") : map("status", true, "data", data);
    }

    // --- roulette

    private Map<String, Object> slotMap(String[] s) {
        return map("id", s[0], "open_at", s[1], "close_at", s[2], "result_declare", s[3], "time_code", s[4],
                "time_message", s[5], "winning_digit", s[6]);
    }

    private Object slots() {
        List<Object> data = new ArrayList<>();
        for (String[] s : SLOTS) {
            data.add(slotMap(s));
        }
        return map("status", true, "get_data", data);
    }

    private String[] findSlot(String id) {
        for (String[] s : SLOTS) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    private Object slot(String id) {
        String[] s = findSlot(id);
        if (s == null) {
            return map("status", false, "message", "No such slot");
        }
        return map("status", true, "get_data", map("open_at", s[1], "remaining_minutes", "9", "remaining_seconds", "30",
                "time_message", s[5], "time_code", s[4]));
    }

    private Object rouletteBid(JsonObject in) {
        User user = users.get(str(in, "user_id"));
        String[] s = findSlot(str(in, "time_id"));
        JsonArray data = in.getAsJsonArray("bid_data");
        int total = 0;
        for (JsonElement bid : data) {
            total += Integer.parseInt(str(bid.getAsJsonObject(), "point"));
        }
        if (user == null || s == null || total > user.wallet) {
            return map("status", false, "message", "Insufficient balance");
        }
        user.wallet -= total;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
        Date now = new Date();
        for (JsonElement element : data) {
            JsonObject bid = element.getAsJsonObject();
            // the app labels its digits "00" to "08" and "9"
            boolean won = s[3].equals("1") && Integer.parseInt(s[6]) == Integer.parseInt(str(bid, "digit"));
            rouletteBids.add(map("user_id", user.id, "id", String.valueOf(rouletteBids.size() + 1), "open_time", s[1],
                    "bid_date", day.format(now), "bid_time", time.format(now), "digit", str(bid, "digit"),
                    "point", str(bid, "point"), "winning_digit", s[6],
                    "winning_amount", won ? String.valueOf(9 * Integer.parseInt(str(bid, "point"))) : "0",
                    "is_winning", won ? "1" : "0", "result_declare", s[3]));
        }
        return map("status", true, "message", "Bids placed successfully");
    }

    private Object rouletteHistory(String userId) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> bid : rouletteBids) {
            if (bid.get("user_id").equals(userId)) {
                data.add(bid);
            }
        }
        return map("status", true, "get_data", data);
    }

    // --- helpers

    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
