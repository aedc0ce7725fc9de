#!/usr/bin/env python3
"""Put the AAR libraries onto the class path (run by the build in the initialize phase).

Usage: python3 scripts/deps/unpack-aars.py [target-dir]      (default: target)

Reads <target>/aars/*.aar (main libraries, copied there by maven-dependency-plugin) and
<target>/aars-test/*.aar (the same plus test-only ones, e.g. androidx.test:monitor of Robolectric),
taking only the AARs named in <target>/aars.txt and <target>/aars-test.txt (the current lists,
written by dependency:build-classpath); stale copies left by an earlier library list are deleted.
For each AAR:
  * unzips it fully into <target>/aar/<artifactId>-<version>/ (res/, AndroidManifest.xml,
    R.txt, classes.jar, ... for the resources and manifest scripts);
  * puts the classes of classes.jar and libs/*.jar into <target>/classes (main) or
    <target>/test-classes (test-only), skipping module-info and META-INF except:
    META-INF/*.kotlin_module, kept under a per-library name (kotlinc needs every one of
    them for top-level functions such as lifecycleScope), and META-INF/services/*, which
    are concatenated over all libraries.
Each AAR is stamped (size and mtime) and unzipped only once. When a library has left the
list since the last run, the classes folder is emptied and refilled (javac and kotlinc
rebuild the app's classes anyway).
"""
import glob
import json
import multiprocessing
import os
import shutil
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target")
AARS = os.path.join(TARGET, "aars")
AARS_TEST = os.path.join(TARGET, "aars-test")
OUT = os.path.join(TARGET, "aar")
STATE = os.path.join(OUT, ".state.json")
STAMPS = "META-INF/aar-stamps"


def stamp_of(path):
    st = os.stat(path)
    return "%d:%d" % (st.st_size, int(st.st_mtime))


def write_atomic(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    tmp = "%s.tmp%d" % (path, os.getpid())
    with open(tmp, "wb") as f:
        f.write(data)
    os.replace(tmp, path)


def unzip_aar(aar, dest, stamp):
    """Unzip the whole AAR into dest (once per stamp)."""
    sfile = os.path.join(dest, ".stamp")
    if os.path.exists(sfile) and open(sfile).read() == stamp:
        return False
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    with open(sfile, "w") as f:
        f.write(stamp)
    return True


def copy_classes(stem, dest, classes_dir):
    """Classes of classes.jar and libs/*.jar into classes_dir; returns its service files."""
    jars = [os.path.join(dest, "classes.jar")] + sorted(glob.glob(os.path.join(dest, "libs", "*.jar")))
    services = {}
    tag = stem.replace("/", "_")
    n = 0
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        jtag = tag if jar.endswith("classes.jar") else tag + "_" + os.path.basename(jar)[:-4]
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                name = info.filename
                if info.is_dir():
                    continue
                if name.startswith("META-INF/"):
                    if name.startswith("META-INF/services/") and name.count("/") == 2:
                        services.setdefault(name, []).append(z.read(info).decode("utf-8", "replace"))
                    elif name.endswith(".kotlin_module") and name.count("/") == 1:
                        base = os.path.basename(name)[: -len(".kotlin_module")]
                        write_atomic(os.path.join(classes_dir, "META-INF", "%s__%s.kotlin_module" % (jtag, base)),
                                     z.read(info))
                    continue
                if name.endswith("module-info.class"):
                    continue
                write_atomic(os.path.join(classes_dir, name), z.read(info))
                n += 1
    return services, n


def work(item):
    aar, stem, classes_dir = item
    dest = os.path.join(OUT, stem)
    stamp = stamp_of(aar)
    unzipped = unzip_aar(aar, dest, stamp)
    # services of this library are kept beside it, so the concatenation can be redone
    # from all libraries without unzipping them again
    sfile = os.path.join(dest, ".services.json")
    cstamp = os.path.join(classes_dir, STAMPS, stem)
    copied = 0
    if unzipped or not os.path.exists(cstamp) or open(cstamp).read() != stamp or not os.path.exists(sfile):
        services, copied = copy_classes(stem, dest, classes_dir)
        with open(sfile, "w") as f:
            json.dump(services, f)
        write_atomic(cstamp, stamp.encode())
    return stem, unzipped, copied


def current(folder, listfile):
    """{stem: path} of the AARs in folder that the current dependency list names."""
    names = None
    if os.path.exists(listfile):
        names = {os.path.basename(p) for p in open(listfile).read().strip().split(os.pathsep) if p}
    out = {}
    for p in glob.glob(os.path.join(folder, "*.aar")):
        base = os.path.basename(p)
        if names is not None and base not in names:
            os.remove(p)          # left over from an earlier library list
            continue
        out[base[:-4]] = p
    return out


def main():
    main_aars = current(AARS, os.path.join(TARGET, "aars.txt"))
    test_aars = {s: p for s, p in current(AARS_TEST, os.path.join(TARGET, "aars-test.txt")).items()
                 if s not in main_aars}
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(OUT, exist_ok=True)

    # a library that left the list: empty the classes folder(s) that held it
    old = {}
    if os.path.exists(STATE):
        old = json.load(open(STATE))
    if set(old.get("main", [])) - set(main_aars):
        print("unpack-aars: libraries left the list, emptying %s" % classes)
        shutil.rmtree(classes, ignore_errors=True)
    if set(old.get("test", [])) - set(test_aars):
        shutil.rmtree(test_classes, ignore_errors=True)
    for stem in set(old.get("main", [])) | set(old.get("test", [])):
        if stem not in main_aars and stem not in test_aars:
            shutil.rmtree(os.path.join(OUT, stem), ignore_errors=True)

    items = [(p, s, classes) for s, p in sorted(main_aars.items())] + \
            [(p, s, test_classes) for s, p in sorted(test_aars.items())]
    with multiprocessing.Pool(min(8, os.cpu_count() or 2)) as pool:
        results = pool.map(work, items, chunksize=1)
    unz = sum(1 for r in results if r[1])
    nclasses = sum(r[2] for r in results)

    # concatenate service files over all libraries of each class path
    for dirname, stems in ((classes, sorted(main_aars)), (test_classes, sorted(test_aars))):
        merged = {}
        for stem in stems:
            sfile = os.path.join(OUT, stem, ".services.json")
            if os.path.exists(sfile):
                for name, parts in json.load(open(sfile)).items():
                    merged.setdefault(name, []).extend(parts)
        for name, parts in merged.items():
            text = "".join(p if p.endswith("\n") else p + "\n" for p in parts)
            path = os.path.join(dirname, name)
            if not os.path.exists(path) or open(path, encoding="utf-8", errors="replace").read() != text:
                write_atomic(path, text.encode("utf-8"))

    with open(STATE, "w") as f:
        json.dump({"main": sorted(main_aars), "test": sorted(test_aars)}, f, indent=0)
    print("unpack-aars: %d AARs (%d test-only), %d unzipped now, %d class files copied now"
          % (len(main_aars) + len(test_aars), len(test_aars), unz, nclasses))


if __name__ == "__main__":
    main()
