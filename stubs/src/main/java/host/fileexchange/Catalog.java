/*
 * Stand-in for the File Exchange server's store: the submissions, accounts and sessions, read from
 * stubs/data/fileexchange/catalog.properties (with the submissions' files under files/<id> and their
 * thumbnails under images/<id>.png) and kept in memory; changes and uploads last while it runs,
 * uploaded files go to a store folder.
 */
package host.fileexchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

final class Catalog {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** An account: e-mail address, password, author id and name. */
    static final class Account {
        final String email;
        final String password;
        final String authorId;
        final String name;

        Account(String email, String password, String authorId, String name) {
            this.email = email;
            this.password = password;
            this.authorId = authorId;
            this.name = name;
        }
    }

    /** A tag given by an account. */
    static final class Tagging {
        final String tag;
        final Account by;
        final String date;

        Tagging(String tag, Account by, String date) {
            this.tag = tag;
            this.by = by;
            this.date = date;
        }
    }

    /** A comment by an account. */
    static final class Remark {
        final Account by;
        final String date;
        final String text;

        Remark(Account by, String date, String text) {
            this.by = by;
            this.date = date;
            this.text = text;
        }
    }

    static final class Submission {
        int id;
        String title;
        Account author;
        String brief;
        String description;
        String date;
        String updated;
        String release;
        int downloads;
        int[] products = new int[0];
        File files;
        File thumbnail;
        final List<Tagging> tags = new ArrayList<Tagging>();
        final Map<String, Integer> ratings = new LinkedHashMap<String, Integer>();
        final List<Remark> comments = new ArrayList<Remark>();

        double averageRating() {
            double sum = 0;
            for (int r : ratings.values()) {
                sum += r;
            }
            return ratings.isEmpty() ? 0 : sum / ratings.size();
        }

        List<String> tagNames() {
            List<String> names = new ArrayList<String>();
            for (Tagging t : tags) {
                if (!names.contains(t.tag)) {
                    names.add(t.tag);
                }
            }
            return names;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<Integer, Submission> submissions = new LinkedHashMap<Integer, Submission>();
    private final Map<String, Account> sessions = new LinkedHashMap<String, Account>();
    final File store;

    Catalog(File dataDir, File store) throws IOException {
        this.store = store;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "catalog.properties"))) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("account.")) {
                String[] f = p.getProperty(key).split("\\|");
                String email = key.substring("account.".length());
                accounts.put(email, new Account(email, f[0], f[1], f[2]));
            }
        }
        for (String id : p.getProperty("submissions").split(",")) {
            Submission s = new Submission();
            s.id = Integer.parseInt(id.trim());
            String k = s.id + ".";
            s.title = p.getProperty(k + "title");
            s.author = accounts.get(p.getProperty(k + "author"));
            s.brief = p.getProperty(k + "brief", "");
            s.description = p.getProperty(k + "description", "");
            s.date = p.getProperty(k + "date");
            s.updated = p.getProperty(k + "updated", s.date);
            s.release = p.getProperty(k + "release", "");
            s.downloads = Integer.parseInt(p.getProperty(k + "downloads", "0"));
            s.products = ints(p.getProperty(k + "products", ""));
            s.files = new File(dataDir, "files/" + s.id);
            s.thumbnail = new File(dataDir, "images/" + s.id + ".png");
            for (String t : p.getProperty(k + "tags", "").split(";")) {
                if (!t.isBlank()) {
                    String[] f = t.split(":");
                    s.tags.add(new Tagging(f[0].trim(), accounts.get(f[1].trim()), s.date));
                }
            }
            for (String r : p.getProperty(k + "ratings", "").split(";")) {
                if (!r.isBlank()) {
                    String[] f = r.split(":");
                    s.ratings.put(f[0].trim(), Integer.valueOf(f[1].trim()));
                }
            }
            for (int i = 1; p.getProperty(k + "comment." + i) != null; i++) {
                String[] f = p.getProperty(k + "comment." + i).split("\\|", 3);
                s.comments.add(new Remark(accounts.get(f[0]), f[1], f[2]));
            }
            submissions.put(s.id, s);
        }
    }

    static int[] ints(String list) {
        List<Integer> values = new ArrayList<Integer>();
        for (String v : list.split(",")) {
            if (!v.isBlank()) {
                values.add(Integer.valueOf(v.trim()));
            }
        }
        int[] a = new int[values.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = values.get(i);
        }
        return a;
    }

    static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    /** Checks an account; gives a new session token, or null for an unknown account or wrong password. */
    synchronized String login(String email, String password) {
        Account a = accounts.get(email);
        if (a == null || !a.password.equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, a);
        return token;
    }

    /** The account a session token belongs to, or null. */
    synchronized Account session(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized Submission get(String uniqueId) {
        try {
            return submissions.get(Integer.valueOf(uniqueId == null ? "" : uniqueId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized int nextId() {
        int max = 0;
        for (int id : submissions.keySet()) {
            max = Math.max(max, id);
        }
        return max + 1;
    }
}
