#!/usr/bin/env python3
"""Android resources pipeline of the Maven build (run from the build at generate-sources).

Inputs (relative to the repository root):
  src/main/AndroidManifest.xml, src/main/res/, src/main/assets/ (optional),
  target/aar/<artifactId>-<version>/ : every AAR unzipped (res/, AndroidManifest.xml, R.txt).
Outputs:
  target/android/lib-res/<name>/     each library's res, filtered so Debian's aapt (API 29) accepts it
  target/android/compat-res/          local stand-ins for framework attrs that API 29 lacks (android_lStar)
  target/android/AndroidManifest.xml  merged manifest (Android's manifest merger)
  target/android/resources.ap_        resource apk (resources.arsc, compiled XML, assets)
  target/android/R.txt                final symbol table
  target/generated-sources/r/         R.java for the app package, for the other app-level R packages the
                                      code imports (EXTRA_APP_PACKAGES) and for every library package

Usage: python3 scripts/resources.py [--maven-repo DIR] [--merger-classpath CP] [--aar-dir DIR]
Library res filter (what Debian's aapt 10, API 29, refuses): folders -vNN with NN > 29 are dropped;
<id> becomes <item type="id">; <macro>s are inlined; android:X attrs in styleables lose their format;
framework attrs API 29 lacks (android:lStar) become local attrs android_X in styleables and their other
uses are dropped; <dimen>s with % become fraction items; "@id/x" in XML files becomes "@+id/x".
The manifest given to aapt also loses android:X attributes that API 29 lacks (Robolectric reads the
merged manifest itself). R classes are written from R.txt (the app's final ids; a library's own
R.txt says which symbols its R class has; a symbol missing from the final table gets 0).
Steps whose inputs did not change since the last run are skipped (stamps in target/android/).
Needs: python3, java, aapt and framework-res.apk (Debian packages `aapt android-framework-res`),
and the manifest merger's class path: `--merger-classpath CP`, else it is resolved once with
`mvn -f scripts/merger/pom.xml dependency:build-classpath` (offline first, then online) and cached.
"""
import argparse
import hashlib
import json
import os
import re
import shutil
import subprocess
import sys
import time

APP_PACKAGE = "com.elnono.tenants.tenantname"
# Other R packages the code imports; each gets the app's whole table (all resources live in src/main/res).
# The packages whose code names R (imported, or bare R in its own package) besides the app's.
EXTRA_APP_PACKAGES = ["app", "com.elnono.base", "com.elnono.secretdj", "com.dorvono.peppersdk", "com.elnono.common",
                      "account.support", "app.alrerio.dialog", "app.analytics", "app.anchor", "app.basket2",
                      "app.checkin", "app.checkout3", "app.filters", "app.flows", "app.location.details",
                      "app.locations2", "app.menu", "app.order", "app.preorder", "evrirel"]
MIN_SDK = "24"
TARGET_SDK = "34"
MAX_API = 29  # Debian's aapt and framework-res.apk are API 29
FRAMEWORK_APK = "/usr/share/android-framework-res/framework-res.apk"
# Formats of framework attrs that API 29 lacks but libraries declare in styleables.
MISSING_ATTR_FORMATS = {"lStar": "float"}
DEFAULT_ATTR_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"
ARRAY_CHUNK = 2500  # styleable array elements per holder class (keeps <clinit> under 64 KB)

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
with open(os.path.abspath(__file__), "rb") as _f:
    SCRIPT_HASH = hashlib.sha256(_f.read()).hexdigest()  # a changed script redoes every step
T0 = time.time()


class Failure(Exception):
    pass


def log(msg):
    print("[resources %5.1fs] %s" % (time.time() - T0, msg), flush=True)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write_if_changed(path, text):
    try:
        if read(path) == text:
            return False
    except (OSError, UnicodeDecodeError):
        pass
    os.makedirs(os.path.dirname(path), exist_ok=True)
    tmp = path + ".tmp"
    with open(tmp, "w", encoding="utf-8") as f:
        f.write(text)
    os.replace(tmp, path)
    return True


def tree_listing(top):
    """Sorted (relative path, size, mtime) of every file under top: cheap change detection."""
    out = []
    if not os.path.isdir(top):
        return out
    for dirpath, dirnames, filenames in os.walk(top):
        dirnames.sort()
        for name in sorted(filenames):
            p = os.path.join(dirpath, name)
            st = os.stat(p)
            out.append((os.path.relpath(p, top), st.st_size, st.st_mtime_ns))
    return out


def digest(*parts):
    h = hashlib.sha256()
    for p in parts:
        h.update(json.dumps(p, sort_keys=True).encode())
        h.update(b"\0")
    return h.hexdigest()


# aapt's notes about overlays that match no base file: noise, not errors
NOISE_RE = re.compile(r"^nothing matches overlay file .*$\n?", re.M)


def run(cmd, what, cwd=None):
    try:
        p = subprocess.run(cmd, cwd=cwd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    except FileNotFoundError:
        raise Failure("%s: command not found: %s" % (what, cmd[0]))
    if p.returncode != 0:
        out = NOISE_RE.sub("", p.stdout).strip()
        if len(out) > 20000:
            out = out[:10000] + "\n...\n" + out[-10000:]
        shown = " ".join(cmd)
        if len(shown) > 2000:
            shown = shown[:1000] + " ... " + shown[-500:]
        raise Failure("%s failed (exit %d):\n%s\n(files under target/android/lib-res/<name>/ are filtered copies of "
                      "target/aar/<name>/res/)\ncommand: %s" % (what, p.returncode, out, shown))
    return p.stdout


# ---------------------------------------------------------------- framework attrs

def framework_attrs(out_dir, aapt):
    """Public attr names of framework-res.apk (android:X that aapt may use)."""
    if not os.path.isfile(FRAMEWORK_APK):
        raise Failure("%s is missing: apt-get install -y aapt android-framework-res" % FRAMEWORK_APK)
    st = os.stat(FRAMEWORK_APK)
    key = "%d-%d" % (st.st_size, st.st_mtime_ns)
    cache = os.path.join(out_dir, "framework-attrs.txt")
    try:
        lines = read(cache).split("\n")
        if lines[0] == key:
            return set(lines[1:])
    except OSError:
        pass
    dump = run([aapt, "dump", "resources", FRAMEWORK_APK], "aapt dump resources framework-res.apk")
    attrs = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:attr/(\S+): flags=0x([0-9a-f]+)", dump):
        if int(m.group(2), 16) & 0x40000000:
            attrs.add(m.group(1))
    if not attrs:
        raise Failure("no public attrs found in %s" % FRAMEWORK_APK)
    write_if_changed(cache, "\n".join([key] + sorted(attrs)))
    return attrs


# ---------------------------------------------------------------- library res filter

ATTR_RE = re.compile(r'([\w:.-]+)\s*=\s*"([^"]*)"')
VERSION_QUAL_RE = re.compile(r"^v(\d+)$")


def too_new(folder):
    for q in folder.split("-")[1:]:
        m = VERSION_QUAL_RE.match(q)
        if m and int(m.group(1)) > MAX_API:
            return True
    return False


def tag_attrs(tag_body):
    return ATTR_RE.findall(tag_body)


def build_tag(name, attrs, close):
    s = "<" + name + "".join(' %s="%s"' % kv for kv in attrs)
    return s + ("/>" if close else ">")


class LibFilter:
    def __init__(self, fw_attrs):
        self.fw = fw_attrs
        self.missing = {}  # framework attr name -> format, declared as local android_X attrs

    def is_missing(self, name):
        return name not in self.fw

    # --- macros
    @staticmethod
    def collect_macros(values_texts):
        macros = {}
        for text in values_texts:
            for m in re.finditer(r'<macro\b([^>]*)>(.*?)</macro>', text, re.S):
                name = dict(tag_attrs(m.group(1))).get("name")
                if name:
                    macros[name] = m.group(2).strip()
        # resolve macros that refer to macros
        for _ in range(10):
            changed = False
            for k, v in macros.items():
                m = re.fullmatch(r"@macro/([\w.]+)", v)
                if m and m.group(1) in macros and m.group(1) != k:
                    macros[k] = macros[m.group(1)]
                    changed = True
            if not changed:
                break
        return macros

    @staticmethod
    def inline_macros(text, macros, in_attribute):
        if "@macro/" not in text:
            return text

        def repl(m):
            name = m.group(1)
            if name not in macros:
                raise Failure("undefined macro @macro/%s" % name)
            v = macros[name]
            return v.replace('"', "&quot;") if in_attribute else v
        return re.sub(r"@macro/([\w.]+)", repl, text)

    # --- values files
    def filter_values(self, text, macros):
        text = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = self.inline_macros(text, macros, False)
        # (2) <id name="x"/> -> <item type="id" name="x"/>
        text = re.sub(r"<id(\s[^>]*?)?(/?)>", lambda m: '<item type="id"%s%s>' % (m.group(1) or "", m.group(2)), text)
        text = text.replace("</id>", "</item>")
        # (4)+(5) styleables
        text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)",
                      lambda m: m.group(1) + self._styleable(m.group(2)) + m.group(3), text, flags=re.S)
        # (5) style items that set a missing framework attr are dropped
        def item(m):
            name = dict(tag_attrs(m.group(1))).get("name", "")
            if name.startswith("android:") and self.is_missing(name[8:]):
                return ""
            return m.group(0)
        text = re.sub(r"\s*<item\b([^>]*?)(?:/>|>(?:(?!</item>).)*?</item>)", item, text, flags=re.S)
        # (6) <dimen>50%</dimen> -> fraction item
        text = re.sub(r"<dimen\b([^>]*)>([^<]*%\s*)</dimen>",
                      lambda m: '<item type="dimen" format="fraction"%s>%s</item>' % (m.group(1), m.group(2)), text)
        return text

    def _styleable(self, body):
        def attr(m):
            attrs = tag_attrs(m.group(1))
            d = dict(attrs)
            name = d.get("name", "")
            if not name.startswith("android:"):
                return m.group(0)
            fw_name = name[8:]
            if self.is_missing(fw_name):
                fmt = d.get("format") or MISSING_ATTR_FORMATS.get(fw_name, DEFAULT_ATTR_FORMAT)
                self.missing.setdefault(fw_name, fmt)
                return build_tag("attr", [("name", "android_" + fw_name)], True)
            if "format" not in d:
                return m.group(0)
            return build_tag("attr", [kv for kv in attrs if kv[0] != "format"], m.group(2) == "/")
        return re.sub(r"<attr\b([^>]*?)(/?)>", attr, body)

    # --- other XML files (layouts, drawables, colors, ...)
    def filter_xml(self, text, macros):
        text = self.inline_macros(text, macros, True)
        # (7) "@id/x" -> "@+id/x"
        text = re.sub(r'(=\s*["\'])@id/', r"\1@+id/", text)
        # (5) attributes of missing framework attrs are dropped
        def drop(m):
            return "" if self.is_missing(m.group(1)) else m.group(0)
        text = re.sub(r'\s+android:([\w]+)\s*=\s*"[^"]*"', drop, text)
        return text

    def filter_tree(self, src, dst):
        if os.path.isdir(dst):
            shutil.rmtree(dst)
        os.makedirs(dst)
        if not os.path.isdir(src):
            return
        folders = sorted(f for f in os.listdir(src) if os.path.isdir(os.path.join(src, f)) and not too_new(f))
        values_texts = {}
        for f in folders:
            if f == "values" or f.startswith("values-"):
                for name in sorted(os.listdir(os.path.join(src, f))):
                    if name.endswith(".xml"):
                        values_texts[(f, name)] = read(os.path.join(src, f, name))
        macros = self.collect_macros(values_texts.values())
        for f in folders:
            os.makedirs(os.path.join(dst, f))
            is_values = f == "values" or f.startswith("values-")
            for name in sorted(os.listdir(os.path.join(src, f))):
                s = os.path.join(src, f, name)
                d = os.path.join(dst, f, name)
                if not os.path.isfile(s):
                    continue
                try:
                    if is_values and name.endswith(".xml"):
                        text = self.filter_values(values_texts[(f, name)], macros)
                    elif name.endswith(".xml") and not is_values:
                        text = self.filter_xml(read(s), macros)
                    else:
                        text = None
                except Failure as e:
                    raise Failure("%s: %s" % (s, e))
                except UnicodeDecodeError:
                    text = None
                if text is None:
                    try:
                        os.link(s, d)
                    except OSError:
                        shutil.copy2(s, d)
                else:
                    with open(d, "w", encoding="utf-8") as out:
                        out.write(text)


def filter_libraries(libs, out_dir, fw_attrs):
    """Filter each library's res into lib-res/<name>/; returns {framework attr: format} to declare locally."""
    lib_res = os.path.join(out_dir, "lib-res")
    os.makedirs(lib_res, exist_ok=True)
    script_key = SCRIPT_HASH + ":" + str(len(fw_attrs))
    missing = {}
    redone = 0
    for lib in libs:
        src = os.path.join(lib["dir"], "res")
        dst = os.path.join(lib_res, lib["name"])
        stamp_path = dst + ".stamp"
        key = digest(script_key, tree_listing(src))
        try:
            stamp = json.loads(read(stamp_path))
        except (OSError, ValueError):
            stamp = None
        if stamp is None or stamp.get("key") != key or not os.path.isdir(dst):
            flt = LibFilter(fw_attrs)
            flt.filter_tree(src, dst)
            stamp = {"key": key, "missing": flt.missing}
            write_if_changed(stamp_path, json.dumps(stamp, sort_keys=True))
            redone += 1
        for k, v in stamp["missing"].items():
            missing.setdefault(k, v)
        lib["res"] = dst
    wanted = set(l["name"] for l in libs)
    for entry in os.listdir(lib_res):
        base = entry[:-6] if entry.endswith(".stamp") else entry
        if base not in wanted:
            p = os.path.join(lib_res, entry)
            shutil.rmtree(p) if os.path.isdir(p) else os.remove(p)
    log("filtered library res: %d of %d redone" % (redone, len(libs)))
    return missing


def write_compat_res(out_dir, missing):
    d = os.path.join(out_dir, "compat-res")
    body = "".join('    <attr name="android_%s" format="%s"/>\n' % (k, missing[k]) for k in sorted(missing))
    text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by scripts/resources.py: framework attrs newer than API %d, declared locally. -->\n<resources>\n%s</resources>\n' % (MAX_API, body)
    write_if_changed(os.path.join(d, "values", "attrs.xml"), text)
    return d


# ---------------------------------------------------------------- libraries

def find_libraries(aar_root):
    libs = []
    if not os.path.isdir(aar_root):
        return libs
    for name in sorted(os.listdir(aar_root)):
        d = os.path.join(aar_root, name)
        manifest = os.path.join(d, "AndroidManifest.xml")
        if not os.path.isfile(manifest):
            continue
        m = re.search(r'<manifest\b[^>]*?\spackage\s*=\s*"([^"]+)"', read(manifest), re.S)
        rtxt = os.path.join(d, "R.txt")
        libs.append({
            "name": name,
            "dir": d,
            "manifest": manifest,
            "package": m.group(1) if m else None,
            "rtxt": rtxt if os.path.isfile(rtxt) else None,
            "has_res": os.path.isdir(os.path.join(d, "res")),
            "symbols": os.path.getsize(rtxt) if os.path.isfile(rtxt) else 0,
        })
    return libs


# ---------------------------------------------------------------- manifest

def merger_classpath(args, out_dir):
    if args.merger_classpath:
        return args.merger_classpath
    if os.environ.get("RESOURCES_MERGER_CLASSPATH"):
        return os.environ["RESOURCES_MERGER_CLASSPATH"]
    pom = os.path.join(ROOT, "scripts", "merger", "pom.xml")
    cache = os.path.join(out_dir, "merger.classpath")
    key = digest(read(pom))
    try:
        k, cp = read(cache).split("\n", 1)
        if k == key and all(os.path.isfile(j) for j in cp.split(os.pathsep)):
            return cp
    except (OSError, ValueError):
        pass
    mvn = shutil.which("mvn")
    if not mvn:
        raise Failure("mvn not found: needed once to resolve the manifest merger (scripts/merger/pom.xml)")
    tmp = cache + ".new"
    base = [mvn, "-q", "-B", "-f", pom, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath",
            "-Dmdep.outputFile=" + tmp]
    if args.maven_repo:
        base.append("-Dmaven.repo.local=" + args.maven_repo)
    try:
        run(base[:1] + ["-o"] + base[1:], "mvn -o dependency:build-classpath (manifest merger)")
    except Failure:
        log("manifest merger not in the local Maven repository yet: resolving it online")
        run(base, "mvn dependency:build-classpath (manifest merger)")
    cp = read(tmp).strip()
    os.remove(tmp)
    write_if_changed(cache, key + "\n" + cp)
    return cp


def merge_manifest(args, libs, out_dir):
    main = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    if not os.path.isfile(main):
        raise Failure("%s is missing" % main)
    out = os.path.join(out_dir, "AndroidManifest.xml")
    lib_manifests = [l["manifest"] for l in libs]
    stamp_path = out + ".stamp"
    key = digest(read(main), [(p, read(p)) for p in lib_manifests], APP_PACKAGE, MIN_SDK, TARGET_SDK)
    try:
        if read(stamp_path) == key and os.path.isfile(out):
            log("merged manifest up to date")
            return out
    except OSError:
        pass
    cp = merger_classpath(args, out_dir)
    java = shutil.which("java")
    if os.environ.get("JAVA_HOME") and os.path.isfile(os.path.join(os.environ["JAVA_HOME"], "bin", "java")):
        java = os.path.join(os.environ["JAVA_HOME"], "bin", "java")
    if not java:
        raise Failure("java not found (needed for the manifest merger)")
    tmp = out + ".new"
    if os.path.exists(tmp):
        os.remove(tmp)
    cmd = [java, "-cp", cp, "com.android.manifmerger.Merger", "--main", main]
    if lib_manifests:
        cmd += ["--libs", os.pathsep.join(lib_manifests)]
    cmd += ["--property", "PACKAGE=" + APP_PACKAGE, "--property", "MIN_SDK_VERSION=" + MIN_SDK,
            "--property", "TARGET_SDK_VERSION=" + TARGET_SDK, "--remove-tools-declarations", "--out", tmp]
    output = run(cmd, "manifest merger")
    if not os.path.isfile(tmp) or os.path.getsize(tmp) == 0:
        raise Failure("manifest merger wrote no manifest:\n" + output)
    os.replace(tmp, out)
    write_if_changed(stamp_path, key)
    log("merged manifest of %d libraries" % len(lib_manifests))
    return out


# ---------------------------------------------------------------- aapt

def aapt_manifest(manifest, fw_attrs, out_dir):
    """The merged manifest less android:X attributes that API 29 lacks (aapt would refuse them)."""
    text = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                  lambda m: "" if m.group(1) not in fw_attrs else m.group(0), read(manifest))
    path = os.path.join(out_dir, "aapt", "AndroidManifest.xml")
    write_if_changed(path, text)
    return path


def run_aapt(aapt, manifest, libs, compat_res, out_dir, fw_attrs):
    app_res = os.path.join(ROOT, "src", "main", "res")
    assets = os.path.join(ROOT, "src", "main", "assets")
    apk = os.path.join(out_dir, "resources.ap_")
    rtxt = os.path.join(out_dir, "R.txt")
    # A library overlays the ones it depends on: bigger symbol tables first, as a stand-in for dependency order.
    res_libs = sorted((l for l in libs if l["has_res"] and os.listdir(l["res"])),
                      key=lambda l: (-l["symbols"], l["name"]))
    res_dirs = [app_res] if os.path.isdir(app_res) else []
    res_dirs += [l["res"] for l in res_libs] + [compat_res]
    stamp_path = apk + ".stamp"
    key = digest(read(manifest), res_dirs,
                 [tree_listing(app_res), tree_listing(assets), tree_listing(compat_res)],
                 [read(l["res"] + ".stamp") for l in res_libs])
    try:
        if read(stamp_path) == key and os.path.isfile(apk) and os.path.isfile(rtxt):
            log("resource apk up to date")
            return rtxt
    except OSError:
        pass
    manifest = aapt_manifest(manifest, fw_attrs, out_dir)
    gen = os.path.join(out_dir, "aapt-java")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK_APK]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--custom-package", APP_PACKAGE, "--output-text-symbols", out_dir, "-F", apk + ".new"]
    run(cmd, "aapt package")
    os.replace(apk + ".new", apk)
    write_if_changed(stamp_path, key)
    log("aapt linked %d resource folders into %s" % (len(res_dirs), os.path.relpath(apk, ROOT)))
    return rtxt


# ---------------------------------------------------------------- R classes

RTXT_RE = re.compile(r"^(int\[\]|int) (\w+) (\w+) (.*)$")


def parse_rtxt(path):
    """[(jtype, type, name, value)] in file order."""
    out = []
    for line in read(path).splitlines():
        line = line.strip()
        if not line:
            continue
        m = RTXT_RE.match(line)
        if not m:
            raise Failure("%s: cannot read line %r" % (path, line))
        out.append(m.groups())
    return out


def array_values(v):
    v = v.strip().strip("{}").strip()
    return [x.strip() for x in v.split(",") if x.strip()] if v else []


HEADER = ("/* Generated by scripts/resources.py from target/android/R.txt. Do not edit. */\n"
          "package %s;\n\n")


def app_r_java(package, symbols):
    """The app package's R: constants, styleable arrays filled from holder classes in chunks."""
    types = {}
    for jt, t, n, v in symbols:
        types.setdefault(t, []).append((jt, n, v))
    parts = [HEADER % package, "public final class R {\n    private R() {}\n"]
    for t in sorted(types):
        parts.append("\n    public static final class %s {\n        private %s() {}\n" % (t, t))
        arrays = []
        for jt, n, v in types[t]:
            if jt == "int":
                parts.append("        public static final int %s = %s;\n" % (n, v))
            else:
                arrays.append((n, array_values(v)))
        if arrays:
            chunks, size = [[]], 0
            for n, vals in arrays:
                if size + len(vals) > ARRAY_CHUNK and chunks[-1]:
                    chunks.append([])
                    size = 0
                chunks[-1].append((n, vals))
                size += len(vals)
            for i, chunk in enumerate(chunks):
                for n, _ in chunk:
                    parts.append("        public static final int[] %s = A%d.%s;\n" % (n, i, n))
            for i, chunk in enumerate(chunks):
                parts.append("        private static final class A%d {\n" % i)
                for n, vals in chunk:
                    parts.append("            static final int[] %s = { %s };\n" % (n, ", ".join(vals)))
                parts.append("        }\n")
        parts.append("    }\n")
    parts.append("}\n")
    return "".join(parts)


def alias_r_java(package, symbols, final_ints, final_arrays, owner):
    """A package's R with the final ids: ints as constants, arrays taken from the owner package's R."""
    types = {}
    seen = set()
    for jt, t, n, v in symbols:
        if (jt, t, n) in seen:
            continue
        seen.add((jt, t, n))
        types.setdefault(t, []).append((jt, n))
    parts = [HEADER % package, "public final class R {\n    private R() {}\n"]
    for t in sorted(types):
        parts.append("\n    public static final class %s {\n        private %s() {}\n" % (t, t))
        for jt, n in types[t]:
            if jt == "int":
                parts.append("        public static final int %s = %s;\n" % (n, final_ints.get((t, n), "0")))
            elif (t, n) in final_arrays:
                parts.append("        public static final int[] %s = %s.R.%s.%s;\n" % (n, owner, t, n))
            else:
                parts.append("        public static final int[] %s = {};\n" % n)
        parts.append("    }\n")
    parts.append("}\n")
    return "".join(parts)


def write_r_classes(rtxt, libs, gen_dir, out_dir):
    lib_rtxts = sorted((l["package"], l["rtxt"]) for l in libs if l["rtxt"] and l["package"])
    stamp_path = os.path.join(out_dir, "r-java.stamp")
    key = digest(SCRIPT_HASH, read(rtxt), [(p, r, os.path.getsize(r), os.stat(r).st_mtime_ns) for p, r in lib_rtxts])
    try:
        if read(stamp_path) == key and os.path.isdir(gen_dir):
            log("R classes up to date")
            return
    except OSError:
        pass
    app_symbols = parse_rtxt(rtxt)
    final_ints = {(t, n): v for jt, t, n, v in app_symbols if jt == "int"}
    final_arrays = {(t, n) for jt, t, n, v in app_symbols if jt == "int[]"}
    files = {APP_PACKAGE: app_r_java(APP_PACKAGE, app_symbols)}
    for p in EXTRA_APP_PACKAGES:
        files[p] = alias_r_java(p, app_symbols, final_ints, final_arrays, APP_PACKAGE)
    by_package = {}
    for p, r in lib_rtxts:
        if p in files:
            continue
        by_package.setdefault(p, []).extend(parse_rtxt(r))
    for p, symbols in by_package.items():
        files[p] = alias_r_java(p, symbols, final_ints, final_arrays, APP_PACKAGE)
    wanted = set()
    for p, text in files.items():
        path = os.path.join(gen_dir, *p.split("."), "R.java")
        wanted.add(os.path.normpath(path))
        write_if_changed(path, text)
    for dirpath, dirnames, filenames in os.walk(gen_dir, topdown=False):
        for f in filenames:
            path = os.path.normpath(os.path.join(dirpath, f))
            if path not in wanted:
                os.remove(path)
        if dirpath != gen_dir and not os.listdir(dirpath):
            os.rmdir(dirpath)
    write_if_changed(stamp_path, key)
    log("wrote R.java for %d packages into %s" % (len(files), os.path.relpath(gen_dir, ROOT)))


# ---------------------------------------------------------------- main

def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--merger-classpath", help="class path of com.android.tools.build:manifest-merger")
    ap.add_argument("--maven-repo", help="local Maven repository (only used to resolve the merger itself)")
    ap.add_argument("--aar-dir", default=os.path.join(ROOT, "target", "aar"), help="unzipped AARs (default target/aar)")
    args = ap.parse_args()

    aapt = shutil.which("aapt")
    if not aapt:
        raise Failure("aapt not found: apt-get install -y aapt android-framework-res")
    target = os.path.join(ROOT, "target")
    out_dir = os.path.join(target, "android")
    gen_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(out_dir, exist_ok=True)

    libs = find_libraries(args.aar_dir)
    if not libs:
        log("warning: no unzipped AARs in %s" % args.aar_dir)
    no_pkg = [l["name"] for l in libs if not l["package"] and l["rtxt"]]
    if no_pkg:
        log("warning: no package in the manifest of %s: no R class for them" % ", ".join(no_pkg))
    fw = framework_attrs(out_dir, aapt)
    missing = filter_libraries(libs, out_dir, fw)
    compat = write_compat_res(out_dir, missing)
    manifest = merge_manifest(args, libs, out_dir)
    rtxt = run_aapt(aapt, manifest, libs, compat, out_dir, fw)
    write_r_classes(rtxt, libs, gen_dir, out_dir)
    log("done")


if __name__ == "__main__":
    try:
        main()
    except Failure as e:
        print("resources.py: error: %s" % e, file=sys.stderr)
        sys.exit(1)
