#!/usr/bin/env python3
"""Whole-tree error listing (not gating): compiles src/main/java and src/pending/java together.

Kotlin: the build's own kotlin-maven-plugin under the `whole-tree` profile (all .kt files, the
.java files read for names). Files that the README's "Left out of the build" section names as left
out for good (`- \`path\`: ...` lines) are not compiled: a mirror of symbolic links holds the rest. Java: javac over every .java file against the libraries and what
the gating build compiled. Writes, under target/whole-tree/:
  errors.tsv      one line an error: path, line, column, tool, message
  per-file.tsv    errors per file
  per-folder.tsv  errors per folder (first-commit package path)
and prints the totals. One run at a time per machine (a lock in /tmp); others may read the
files of the last run while it is written anew.
"""
import collections, fcntl, fnmatch, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'whole-tree')
ROOTS = ['src/main/java', 'src/pending/java']
MIRROR = os.path.join(OUT, 'pending')
KT_ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?):(\d+):(\d+) (.*)$')
JAVA_ERR = re.compile(r'^(/\S+?\.java):(\d+): error: (.*)$')


def left_out():
    """The paths (files, or folders ending in /) of the README's left-out list."""
    text = open(os.path.join(ROOT, 'README.md')).read()
    part = text.split('## Left out of the build', 1)[-1].split('\n## ', 1)[0]
    return [p for line in part.splitlines() if line.startswith('- `')
            for p in re.findall(r'`([^`]+)`', line.split(': ', 1)[0])]


def pending_files():
    out, skip = [], left_out()
    base = os.path.join(ROOT, 'src/pending/java')
    for d, _, ns in os.walk(base):
        for n in ns:
            p = os.path.relpath(os.path.join(d, n), base)
            if not any(p == s or (s.endswith('/') and p.startswith(s)) or fnmatch.fnmatch(p, s) for s in skip):
                out.append(p)
    return out


def mirror():
    import shutil
    shutil.rmtree(MIRROR, ignore_errors=True)
    for p in pending_files():
        os.makedirs(os.path.dirname(os.path.join(MIRROR, p)), exist_ok=True)
        os.symlink(os.path.join(ROOT, 'src/pending/java', p), os.path.join(MIRROR, p))


def rel(path):
    path = os.path.relpath(path, ROOT)
    if path.startswith('target/whole-tree/pending/'):
        path = 'src/pending/java/' + path[len('target/whole-tree/pending/'):]
    for r in ROOTS + ['stubs/android', 'target/generated-sources/r']:
        if path.startswith(r + '/'):
            return r, path[len(r) + 1:]
    return '', path


def kotlin(errors):
    log = os.path.join(OUT, 'kotlin.log')
    with open(log, 'w') as f:
        subprocess.run(['mvn', '-B', '-ntp', '-Pwhole-tree', '-Dwhole.tree.pending=' + MIRROR, 'compile'], cwd=ROOT, stdout=f, stderr=subprocess.STDOUT,
                       env=dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx12g -Xss16m')))
    with open(log, errors='replace') as f:
        text = f.read()
    failed = [l for l in text.splitlines() if l.startswith('[ERROR] Failed to execute goal')]
    if failed and 'kotlin-maven-plugin' not in failed[0]:
        sys.exit('the build failed before the Kotlin compile (see %s):\n%s' % (log, failed[0]))
    for line in text.splitlines():
        m = KT_ERR.match(line)
        if m and m.group(1).endswith('.kt'):
            errors.append((m.group(1), m.group(2), m.group(3), 'kotlin', m.group(4)))
    if not any(e[3] == 'kotlin' for e in errors) and 'BUILD SUCCESS' not in text:
        sys.exit('the Kotlin compile ended without a result (see %s)' % log)


def java(errors):
    files = [os.path.join(d, n) for d, _, ns in os.walk(os.path.join(ROOT, 'src/main/java')) for n in ns
             if n.endswith('.java')]
    files += [os.path.join(ROOT, 'src/pending/java', p) for p in pending_files() if p.endswith('.java')]
    files = [os.path.normpath(f) for f in files]
    if not files:
        return
    with open(os.path.join(ROOT, 'target', 'classpath.txt')) as f:
        cp = [os.path.join(ROOT, 'target', 'classes')] + f.read().strip().split(os.pathsep)
    srcs = [os.path.join(ROOT, p) for p in ('stubs/android', 'target/generated-sources/r')]
    argfile = os.path.join(OUT, 'java-files.txt')
    with open(argfile, 'w') as f:
        f.write('\n'.join(files + [os.path.join(d, n) for s in srcs for d, _, ns in os.walk(s) for n in ns
                                   if n.endswith('.java')]))
    out = subprocess.run(['javac', '-J-Xmx4g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                          '-XDshould-stop.ifError=FLOW', '-d', os.path.join(OUT, 'javac-classes'),
                          '-cp', os.pathsep.join(cp), '@' + argfile], capture_output=True, text=True)
    with open(os.path.join(OUT, 'javac.log'), 'w') as f:
        f.write(out.stderr)
    for line in out.stderr.splitlines():
        m = JAVA_ERR.match(line)
        if m:
            errors.append((m.group(1), m.group(2), '', 'javac', m.group(3)))


def main():
    os.makedirs(OUT, exist_ok=True)
    with open('/tmp/whole-tree.lock', 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        errors = []
        mirror()
        kotlin(errors)
        java(errors)
        errors = list(dict.fromkeys(errors))  # Maven repeats the Kotlin errors in its failure summary
        files, folders = collections.Counter(), collections.Counter()
        with open(os.path.join(OUT, 'errors.tsv'), 'w') as f:
            f.write('path\tline\tcolumn\ttool\tmessage\n')
            for path, line, col, tool, msg in errors:
                root, p = rel(path)
                f.write(f'{root}/{p}\t{line}\t{col}\t{tool}\t{msg}\n')
                files[f'{root}/{p}'] += 1
                folders[os.path.dirname(p)] += 1
        for name, counter in (('per-file.tsv', files), ('per-folder.tsv', folders)):
            with open(os.path.join(OUT, name), 'w') as f:
                f.write('errors\tpath\n' + ''.join(f'{n}\t{k}\n' for k, n in counter.most_common()))
        kt = sum(1 for e in errors if e[3] == 'kotlin')
        print(f'whole tree: {kt} Kotlin errors, {len(errors) - kt} javac errors, in {len(files)} files; '
              f'lists in {os.path.relpath(OUT, ROOT)}/')


if __name__ == '__main__':
    sys.exit(main())
