/*
 * Stand-in for the File Exchange web service: the same SOAP service the client binds to, answered
 * from the Catalog. Searching and details need no login; tagging, rating, commenting and uploading
 * need a session token from the login service (else code 1, "log in again").
 */
package host.fileexchange;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.*;
import host.fileexchange.Catalog.Account;
import host.fileexchange.Catalog.Remark;
import host.fileexchange.Catalog.Submission;
import host.fileexchange.Catalog.Tagging;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.ws.soap.MTOM;

@MTOM
@WebService(endpointInterface = "com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FileExchange",
        targetNamespace = FileExchange.NAMESPACE, serviceName = "FileExchangeService", portName = "FileExchangePort")
public class FileExchangeStandIn implements FileExchange {
    static final int NOT_LOGGED_IN = 1;
    static final int NO_SUCH_SUBMISSION = 2;
    static final int BAD_REQUEST = 3;

    private static final Pattern TERM = Pattern.compile("tag:\"([^\"]*)\"|tag:(\\S+)|fileid:(\\S+)|(\\S+)");

    private final Catalog catalog;

    FileExchangeStandIn(Catalog catalog) {
        this.catalog = catalog;
    }

    private static ArrayOfMWMessage messages(int code, String text) {
        MWMessage m = new MWMessage();
        m.setCode(code);
        m.setDescription(text);
        m.setSeverity(code == 0 ? 0 : 1);
        ArrayOfMWMessage a = new ArrayOfMWMessage();
        a.setMessage(new MWMessage[] {m});
        return a;
    }

    private static ArrayOfString strings(List<String> list) {
        ArrayOfString a = new ArrayOfString();
        a.setItem(list.toArray(new String[0]));
        return a;
    }

    private static final String LOG_IN = "Your session has ended. Please log in again.";

    private static String noSuch(String id) {
        return "There is no submission with the id " + id + ".";
    }

    public AuthorizeReturn authorize(AuthorizeRequest request) {
        AuthorizeReturn r = new AuthorizeReturn();
        Account a = catalog.session(request.getSecurityToken());
        if (a == null) {
            r.setResult(NOT_LOGGED_IN);
            r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            r.setAuthorId("");
        } else {
            r.setAuthorId(a.authorId);
        }
        return r;
    }

    public SearchReturn search(SearchRequest request) {
        List<String> words = new ArrayList<String>();
        List<String> tags = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        Matcher m = TERM.matcher(request.getCriteria() == null ? "" : request.getCriteria());
        while (m.find()) {
            if (m.group(1) != null || m.group(2) != null) {
                tags.add((m.group(1) != null ? m.group(1) : m.group(2)).trim().toLowerCase(Locale.ROOT));
            } else if (m.group(3) != null) {
                ids.add(m.group(3));
            } else {
                words.add(m.group(4).toLowerCase(Locale.ROOT));
            }
        }
        int days = request.getTimeFrame() == null ? 0 : request.getTimeFrame();
        List<Submission> found = new ArrayList<Submission>();
        synchronized (catalog) {
            for (Submission s : catalog.submissions.values()) {
                if (matches(s, words, tags, ids) && recent(s, days)) {
                    found.add(s);
                }
            }
            found.sort(order(request.getOrderBy()));
            Map<String, Integer> cloud = new LinkedHashMap<String, Integer>();
            for (Submission s : found) {
                for (String t : s.tagNames()) {
                    cloud.merge(t, 1, Integer::sum);
                }
            }
            int offset = request.getOffset() == null ? 0 : Math.max(0, request.getOffset());
            int limit = request.getLimit() == null || request.getLimit() <= 0 ? found.size() : request.getLimit();
            List<FXResult> page = new ArrayList<FXResult>();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                page.add(result(found.get(i)));
            }
            SearchReturn r = new SearchReturn();
            ArrayOfFXResult results = new ArrayOfFXResult();
            results.setItem(page.toArray(new FXResult[0]));
            r.setResults(results);
            List<TagCloudItem> items = new ArrayList<TagCloudItem>();
            for (Map.Entry<String, Integer> e : cloud.entrySet()) {
                TagCloudItem item = new TagCloudItem();
                item.setName(e.getKey());
                item.setCount(e.getValue());
                items.add(item);
            }
            ArrayOfTagCloudItem tagCloud = new ArrayOfTagCloudItem();
            tagCloud.setItem(items.toArray(new TagCloudItem[0]));
            r.setTagCloud(tagCloud);
            r.setTotalResults(found.size());
            return r;
        }
    }

    private static boolean matches(Submission s, List<String> words, List<String> tags, List<String> ids) {
        for (String id : ids) {
            if (!id.equals(String.valueOf(s.id))) {
                return false;
            }
        }
        List<String> own = new ArrayList<String>();
        for (String t : s.tagNames()) {
            own.add(t.toLowerCase(Locale.ROOT));
        }
        if (!own.containsAll(tags)) {
            return false;
        }
        String text = (s.title + " " + s.brief + " " + s.description + " " + s.author.name + " " + own)
                .toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean recent(Submission s, int days) {
        if (days <= 0) {
            return true;
        }
        try {
            long age = System.currentTimeMillis() - new SimpleDateFormat(Catalog.DATE).parse(s.date).getTime();
            return age <= days * 86400000L;
        } catch (ParseException e) {
            return false;
        }
    }

    private static Comparator<Submission> order(String orderBy) {
        String o = orderBy == null ? "DATE_DESC" : orderBy;
        Comparator<Submission> c;
        if (o.startsWith("FILE")) {
            c = Comparator.comparing((Submission s) -> s.title.toLowerCase(Locale.ROOT));
        } else if (o.startsWith("DOWNLOADS")) {
            c = Comparator.comparingInt((Submission s) -> s.downloads);
        } else if (o.startsWith("COMMENTS")) {
            c = Comparator.comparingInt((Submission s) -> s.comments.size());
        } else if (o.startsWith("RATINGS")) {
            c = Comparator.comparingDouble(Submission::averageRating);
        } else {
            c = Comparator.comparing((Submission s) -> s.date);
        }
        c = c.thenComparingInt(s -> s.id);
        return o.endsWith("_DESC") ? c.reversed() : c;
    }

    private static FXResult result(Submission s) {
        FXResult r = new FXResult();
        r.setUniqueId(String.valueOf(s.id));
        r.setTitle(s.title);
        r.setAuthorId(s.author.authorId);
        int space = s.author.name.indexOf(' ');
        r.setAuthorFirstName(space < 0 ? s.author.name : s.author.name.substring(0, space));
        r.setAuthorLastName(space < 0 ? "" : s.author.name.substring(space + 1));
        r.setBriefDescription(s.brief);
        r.setFullDescription(s.description);
        r.setDateSubmitted(s.date);
        r.setDownloads(s.downloads);
        r.setRating(s.averageRating());
        r.setRatingCount(s.ratings.size());
        r.setTags(strings(s.tagNames()));
        r.setThumbnailImageURL("/images/" + s.id);
        return r;
    }

    public DetailReturn detail(DetailRequest request) {
        DetailReturn r = new DetailReturn();
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
                return r;
            }
            r.setUniqueId(String.valueOf(s.id));
            r.setTitle(s.title);
            r.setAuthorName(s.author.name);
            r.setAuthorURLPath("/authors/" + s.author.authorId);
            r.setBriefDescription(s.brief);
            r.setFullDescription(s.description);
            r.setAverageRating((float) s.averageRating());
            r.setTotalReviews(s.ratings.size());
            r.setPreviewImageUrl("/images/" + s.id);
            r.setScreenshotImageUrl("/images/" + s.id);
            ArrayOfInteger products = new ArrayOfInteger();
            products.setItem(s.products.clone());
            r.setProducts(products);
            r.setMatlabRelease(s.release);
            r.setFileDetailPageURL("/submissions/" + s.id);
            r.setDateUpdated(s.updated);
            List<String> mFiles = new ArrayList<String>();
            List<String> htmlFiles = new ArrayList<String>();
            List<String> otherFiles = new ArrayList<String>();
            for (File f : files(s)) {
                String name = s.files.toPath().relativize(f.toPath()).toString().replace('\\', '/');
                (name.endsWith(".m") ? mFiles : name.endsWith(".html") ? htmlFiles : otherFiles).add(name);
            }
            r.setMFiles(strings(mFiles));
            r.setHtmlFiles(strings(htmlFiles));
            r.setOtherFiles(strings(otherFiles));
            try {
                r.setFileSize(FileExchangeServer.zip(s).length); // the size of the download
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            List<TagDetail> tags = new ArrayList<TagDetail>();
            for (Tagging t : s.tags) {
                TagDetail d = new TagDetail();
                d.setTag(t.tag);
                d.setAuthorId(t.by.authorId);
                d.setAuthorName(t.by.name);
                d.setDate(t.date);
                tags.add(d);
            }
            ArrayOfTagDetail tagArray = new ArrayOfTagDetail();
            tagArray.setItem(tags.toArray(new TagDetail[0]));
            r.setTags(tagArray);
            r.setComments(comments(s));
            return r;
        }
    }

    /** The submission's files, sorted by path. */
    static List<File> files(Submission s) {
        List<File> all = new ArrayList<File>();
        collect(s.files, all);
        all.sort(Comparator.comparing(File::getPath));
        return all;
    }

    private static void collect(File dir, List<File> into) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isDirectory()) {
                    collect(f, into);
                } else {
                    into.add(f);
                }
            }
        }
    }

    private static ArrayOfFXComment comments(Submission s) {
        List<FXComment> list = new ArrayList<FXComment>();
        for (Remark c : s.comments) {
            FXComment f = new FXComment();
            f.setAuthor(c.by.name);
            f.setAuthorUrl("/authors/" + c.by.authorId);
            f.setComment(c.text);
            f.setDate(c.date);
            list.add(f);
        }
        ArrayOfFXComment a = new ArrayOfFXComment();
        a.setItem(list.toArray(new FXComment[0]));
        return a;
    }

    /** The zip's name on the file store: the title's letters and digits joined by underscores. */
    static String zipName(Submission s) {
        return s.title.replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_|_$", "") + ".zip";
    }

    public DownloadReturn download(DownloadRequest request) {
        DownloadReturn r = new DownloadReturn();
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
            } else {
                s.downloads++;
                r.setDownloadURL("/files/" + s.id + "/" + zipName(s));
            }
        }
        return r;
    }

    public UploadReturn upload(UploadRequest request, DataHandler thumbnail, DataHandler file) {
        UploadReturn r = new UploadReturn();
        Account a = catalog.session(request.getSecurityToken());
        if (a == null) {
            r.setResult(NOT_LOGGED_IN);
            r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            return r;
        }
        if (request.getTitle() == null || request.getTitle().isBlank() || file == null) {
            r.setResult(BAD_REQUEST);
            r.setMessages(messages(BAD_REQUEST, "A submission needs a title and a file."));
            return r;
        }
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (s != null && s.author != a) {
                r.setResult(BAD_REQUEST);
                r.setMessages(messages(BAD_REQUEST, "Only its author can update submission " + s.id + "."));
                return r;
            }
            if (s == null) {
                s = new Submission();
                s.id = catalog.nextId();
                s.author = a;
                s.date = Catalog.now();
                catalog.submissions.put(s.id, s);
            }
            s.title = request.getTitle();
            s.brief = request.getBriefDescription() == null ? "" : request.getBriefDescription();
            s.description = request.getFullDescription() == null ? "" : request.getFullDescription();
            s.updated = Catalog.now();
            s.release = request.getCreatedUsing() == null ? "" : request.getCreatedUsing();
            s.products = request.getProductsRequired() == null || request.getProductsRequired().getItem() == null
                    ? new int[0] : request.getProductsRequired().getItem();
            s.files = new File(catalog.store, "files/" + s.id);
            s.thumbnail = new File(catalog.store, "images/" + s.id);
            try {
                save(s, file, thumbnail);
            } catch (IOException e) {
                catalog.submissions.remove(s.id);
                r.setResult(BAD_REQUEST);
                r.setMessages(messages(BAD_REQUEST, "The upload could not be stored: " + e.getMessage()));
                return r;
            }
            s.tags.removeIf(t -> t.by == a);
            addTags(s, request.getTags(), a);
            r.setUniqueId(String.valueOf(s.id));
        }
        return r;
    }

    /** Keeps the uploaded file (a zip is unpacked) and the thumbnail in the store folder. */
    private static void save(Submission s, DataHandler file, DataHandler thumbnail) throws IOException {
        File dir = s.files;
        dir.mkdirs();
        for (File old : files(s)) {
            old.delete();
        }
        byte[] data;
        try (InputStream in = file.getInputStream()) {
            data = in.readAllBytes();
        }
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    File out = new File(dir, e.getName());
                    if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("bad entry " + e.getName());
                    }
                    if (e.isDirectory()) {
                        out.mkdirs();
                    } else {
                        out.getParentFile().mkdirs();
                        Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } else {
            String text = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
            String ext = text.toLowerCase(Locale.ROOT).contains("<html") ? ".html"
                    : text.chars().allMatch(ch -> ch == '\n' || ch == '\r' || ch == '\t' || (ch >= 32 && ch < 127)) ? ".m" : ".dat";
            Files.write(new File(dir, zipName(s).replace(".zip", ext)).toPath(), data);
        }
        s.thumbnail.getParentFile().mkdirs();
        if (thumbnail != null) {
            try (InputStream in = thumbnail.getInputStream()) {
                Files.copy(in, s.thumbnail.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static List<String> split(String tags) {
        List<String> list = new ArrayList<String>();
        for (String t : (tags == null ? "" : tags).split("[\\s,]+")) {
            if (!t.isBlank()) {
                list.add(t.trim());
            }
        }
        return list;
    }

    private static void addTags(Submission s, String tags, Account a) {
        for (String t : split(tags)) {
            boolean had = false;
            for (Tagging old : s.tags) {
                had |= old.by == a && old.tag.equalsIgnoreCase(t);
            }
            if (!had) {
                s.tags.add(new Tagging(t, a, Catalog.now()));
            }
        }
    }

    public TagReturn tag(TagRequest request) {
        TagReturn r = new TagReturn();
        Account a = catalog.session(request.getSecurityToken());
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (a == null) {
                r.setResult(NOT_LOGGED_IN);
                r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            } else if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
            } else {
                addTags(s, request.getTags(), a);
                r.setTags(strings(s.tagNames()));
            }
        }
        return r;
    }

    public UntagReturn untag(UntagRequest request) {
        UntagReturn r = new UntagReturn();
        Account a = catalog.session(request.getSecurityToken());
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (a == null) {
                r.setResult(NOT_LOGGED_IN);
                r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            } else if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
            } else {
                List<String> removed = new ArrayList<String>();
                for (String t : split(request.getTags())) {
                    if (s.tags.removeIf(old -> old.by == a && old.tag.equalsIgnoreCase(t))) {
                        removed.add(t);
                    }
                }
                r.setTags(strings(removed));
            }
        }
        return r;
    }

    public RateReturn rate(RateRequest request) {
        RateReturn r = new RateReturn();
        Account a = catalog.session(request.getSecurityToken());
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (a == null) {
                r.setResult(NOT_LOGGED_IN);
                r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            } else if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
            } else if (request.getRating() < 1 || request.getRating() > 5) {
                r.setResult(BAD_REQUEST);
                r.setMessages(messages(BAD_REQUEST, "A rating is 1 to 5 stars."));
            } else {
                s.ratings.put(a.email, request.getRating());
                r.setRating((float) s.averageRating());
            }
        }
        return r;
    }

    public CommentReturn comment(CommentRequest request) {
        CommentReturn r = new CommentReturn();
        Account a = catalog.session(request.getSecurityToken());
        synchronized (catalog) {
            Submission s = catalog.get(request.getUniqueId());
            if (a == null) {
                r.setResult(NOT_LOGGED_IN);
                r.setMessages(messages(NOT_LOGGED_IN, LOG_IN));
            } else if (s == null) {
                r.setResult(NO_SUCH_SUBMISSION);
                r.setMessages(messages(NO_SUCH_SUBMISSION, noSuch(request.getUniqueId())));
            } else if (request.getComment() == null || request.getComment().isBlank()) {
                r.setResult(BAD_REQUEST);
                r.setMessages(messages(BAD_REQUEST, "A comment needs some text."));
            } else {
                s.comments.add(new Remark(a, Catalog.now(), request.getComment().trim()));
                r.setComments(comments(s));
            }
        }
        return r;
    }
}
