// Build step: copies res/ and pins every resource it defines to the id the committed R.java holds for it
// (values/public.xml), declaring the ids that layouts create (values/ids_public.xml), so aapt keeps R.java's numbers.
// Usage: java .ci/PublicIds.java R.java res-in res-out
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Runs in one pass: it maps R.java's numbers by type/name, rebuilds the output tree, copies and
 * scans every input file, then writes the two values files. It fails if any resource it finds has
 * no number.
 */
public class PublicIds {
    public static void main(String[] a) throws Exception {
        Map<String, String> ids = new HashMap<>();
        String type = null;
        // Tracks the enclosing class so each int field is keyed as class/field. int[] styleable
        // arrays don't match the field pattern and are skipped. For example, `static final int
        // app_name = 2131099648;` inside class string becomes string/app_name → 0x7f060000.
        for (String line : Files.readAllLines(Path.of(a[0]))) {
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
            Matcher f = Pattern.compile("static final int (\\w+) = (\\d+);").matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find()) ids.put(type + "/" + f.group(1), "0x" + Long.toHexString(Long.parseLong(f.group(2))));
        }
        Path in = Path.of(a[1]), out = Path.of(a[2]);
        if (Files.exists(out)) {
            // Reverse order deletes children before their directories, because a path sorts after
            // its parent.
            try (var old = Files.walk(out)) { old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
        }
        Set<String> defined = new TreeSet<>(), layoutIds = new TreeSet<>(), valueIds = new HashSet<>();
        List<Path> files = new ArrayList<>();
        try (var s = Files.walk(in)) { s.filter(Files::isRegularFile).forEach(files::add); }
        for (Path p : files) {
            Path t = out.resolve(in.relativize(p));
            Files.createDirectories(t.getParent());
            Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            // Qualifiers are dropped from the folder name, so drawable-hdpi gives drawable and
            // values-zh gives values.
            String dir = p.getParent().getFileName().toString().split("-")[0], name = p.getFileName().toString();
            if (name.endsWith(".xml")) {
                // Every XML file is scanned as text for @+id/ names, values files included.
                Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(p));
                while (m.find()) layoutIds.add(m.group(1));
            }
            // A non-values file defines one resource, named after the file minus its extension
            // (and minus .9 for nine-patches), so drawable-hdpi/btn.9.png gives drawable/btn.
            // Copies of one name under several qualifiers collapse in the set.
            if (!dir.equals("values")) { defined.add(dir + "/" + name.replaceAll("(\\.9)?\\.\\w+$", "")); continue; }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p.toFile()).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                // Only direct children of the root are read. <item type=x> gives x, any *-array
                // tag gives array, declare-styleable defines nothing itself, and other tags such
                // as string or dimen are their own type.
                String tag = e.getTagName(), rtype = tag.equals("item") ? e.getAttribute("type")
                        : tag.endsWith("-array") ? "array" : tag.equals("declare-styleable") ? null : tag;
                if (rtype != null) defined.add(rtype + "/" + e.getAttribute("name"));
                if ("id".equals(rtype)) valueIds.add(e.getAttribute("name"));
                if (tag.equals("declare-styleable")) {
                    NodeList attrs = e.getElementsByTagName("attr");
                    for (int i = 0; i < attrs.getLength(); i++) {
                        String an = ((Element) attrs.item(i)).getAttribute("name");
                        // android:-prefixed attrs are framework attributes and get no entry here.
                        if (!an.startsWith("android:")) defined.add("attr/" + an);
                    }
                }
            }
        }
        // Ids already declared in a values file are already in defined, so they are removed here
        // and only layout-created ids get redeclared in ids_public.xml.
        layoutIds.removeAll(valueIds);
        for (String id : layoutIds) defined.add("id/" + id);
        StringBuilder pub = new StringBuilder("<resources>\n"), decl = new StringBuilder("<resources>\n");
        for (String d : defined) {
            String t = d.substring(0, d.indexOf('/')), n = d.substring(d.indexOf('/') + 1);
            // R.java field names use _ where resource names use ., so style Theme.App is looked up
            // as style/Theme_App.
            String id = ids.get(t + "/" + n.replace('.', '_'));
            if (id == null) throw new IllegalStateException("not in R.java: " + d);
            pub.append("  <public type=\"").append(t).append("\" name=\"").append(n).append("\" id=\"").append(id).append("\"/>\n");
        }
        for (String id : layoutIds) decl.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.resolve("values"));
        // Written after the copy, so these overwrite any same-named file that came from the input.
        Files.writeString(out.resolve("values/public.xml"), pub + "</resources>\n");
        Files.writeString(out.resolve("values/ids_public.xml"), decl + "</resources>\n");
    }
}
