#!/usr/bin/env python3
"""Stages the build: names in pom.xml the files of src/main/java that compile, closed under references.

usage (from the project root): ../shared/compile-report --kotlin && python3 scripts/stage_parts.py

compile-report leaves target/compile-report/cp.txt and the Kotlin compiler's jars. This script then
1. compiles every .kt (src/main/java and stubs/) with the build's Kotlin flags: the files with errors;
2. compiles the .kt files that have none and whose Kotlin references have none, into classes;
3. compiles every .java with those classes on the classpath (as the build does: Kotlin before javac);
4. keeps the files without errors whose whole closure (imports, same-package names, qualified names,
   outer classes of `A$B` names) is without errors too;
5. writes them into pom.xml between the BUILD-PARTS (javac includes) and KOTLIN-PARTS (Kotlin
   sourceDirs) markers: a folder as `dir/*.java` where all its .java files are in, else file by file.
Verify with `mvn clean test` afterwards: stale classes in target/ hide missing ones.
"""
import collections, glob, os, re, shutil, subprocess, sys

OUT = 'target/stage'
KOTLIN_FLAGS = ['-Xnullability-annotations=@android.annotation:warn']


def sources(ext, *roots):
    found = []
    for root in roots:
        for d, _, fs in os.walk(root):
            found += [os.path.join(d, f) for f in fs if f.endswith(ext)]
    return sorted(found)


def error_files(log, ext):
    return set(re.findall(r'^((?:src/main/java|stubs)/\S+\%s):\d+' % ext, open(log).read(), re.M))


def kotlinc(files, dest, log, cp):
    kcp = glob.glob('target/compile-report/kotlinc/*.jar')
    kcp += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/13.0/*.jar'))
    open(OUT + '/kotlinc.args', 'w').write('\n'.join(files))
    r = subprocess.run(['java', '-Xmx10g', '-cp', os.pathsep.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', *KOTLIN_FLAGS, '-cp', cp,
                        '-d', dest, '-Xjava-source-roots=src/main/java,stubs,target/generated-sources/r',
                        '@' + OUT + '/kotlinc.args'], capture_output=True, text=True)
    open(log, 'w').write(r.stderr + r.stdout)
    return error_files(log, '.kt'), r.returncode


class References:
    """Which project files a file reaches: imports, same-package simple names, qualified names."""

    def __init__(self, files):
        self.pkg, self.src, self.fq = {}, {}, {}
        self.in_pkg = collections.defaultdict(dict)
        self.own = {}
        for f in files:
            s = open(f, encoding='utf-8', errors='replace').read()
            s = re.sub(r'//[^\n]*', '', re.sub(r'/\*.*?\*/', '', s, flags=re.S))
            s = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', s)
            m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            p = m.group(1) if m else ''
            self.pkg[f], self.src[f] = p, s
            self.own[f] = set(re.findall(r'^\s*(?:[\w@]+\s+)*(?:class|interface|enum|object)\s+([\w$]+)', s, re.M))
        # a file's own name first, then the classes nested in files; a file's own nested classes shadow the rest
        for f in files:
            top = os.path.basename(f).split('.')[0]
            self.fq[self.pkg[f] + '.' + top] = f
            self.in_pkg[self.pkg[f]][top] = f
        for f in files:
            for n in self.own[f]:
                self.fq.setdefault(self.pkg[f] + '.' + n, f)
                self.in_pkg[self.pkg[f]].setdefault(n, f)

    @staticmethod
    def outer(name):
        return [name] + [name[:i] for i in range(len(name)) if name[i] == '$']

    def of(self, f):
        s, out, fq = self.src[f], set(), self.fq
        # simple names: a file's own nested classes and its single-type imports shadow the package's names
        names = set(re.findall(r'(?<![\w$.])([A-Z][\w$]*)', s)) - self.own[f]
        wild = [self.pkg[f]]
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', s, re.M):
            if imp.endswith('.*'):
                wild.append(imp[:-2])
                if imp[:-2] in fq:
                    out.add(fq[imp[:-2]])
                continue
            names.discard(imp.split('.')[-1])
            parts = imp.split('.')
            for i in range(len(parts), 0, -1):
                if '.'.join(parts[:i]) in fq:
                    out.add(fq['.'.join(parts[:i])])
                    break
        for p in wild:
            pkg = self.in_pkg.get(p, {})
            for n in names:
                out |= {pkg[k] for k in self.outer(n) if k in pkg}
        for q in re.findall(r'(?<![\w$.])([a-z]\w*(?:\.[A-Za-z_][\w$]*)+)', s):
            parts = q.split('.')
            for i in range(len(parts), 0, -1):
                hits = {fq[k] for k in self.outer('.'.join(parts[:i])) if k in fq}
                if hits:
                    out |= hits
                    break
        out.discard(f)
        return out


def closed(good, refs):
    good, changed = set(good), True
    while changed:
        changed = False
        for f in list(good):
            if not refs.of(f) <= good:
                good.discard(f)
                changed = True
    return good


def write_pom(good):
    every = collections.defaultdict(set)
    for f in sources('.java', 'src/main/java'):
        every[os.path.dirname(f)].add(f)
    inc, kt = [], []
    for f in sorted(good):
        if f.endswith('.kt'):
            kt.append(f)
    by_dir = collections.defaultdict(set)
    for f in good:
        if f.endswith('.java'):
            by_dir[os.path.dirname(f)].add(f)
    for d in sorted(by_dir):
        rel = d[len('src/main/java/'):]
        if by_dir[d] == every[d]:
            inc.append(rel + '/*.java')
        else:
            inc += [f[len('src/main/java/'):] for f in sorted(by_dir[d])]
    s = open('pom.xml').read()
    ind = '\n' + ' ' * 32
    a, b = s.index('<!-- BUILD-PARTS-BEGIN -->'), s.index('<!-- BUILD-PARTS-END -->')
    s = s[:a] + '<!-- BUILD-PARTS-BEGIN -->' + ''.join(ind + '<include>%s</include>' % i for i in inc) + ind + s[b:]
    a, b = s.index('<!-- KOTLIN-PARTS-BEGIN -->'), s.index('<!-- KOTLIN-PARTS-END -->')
    dirs = ['${r.dir}', '${project.basedir}/stubs'] + ['${project.basedir}/' + f for f in kt]
    s = s[:a] + '<!-- KOTLIN-PARTS-BEGIN -->' + ''.join(ind + '<sourceDir>%s</sourceDir>' % d for d in dirs) + ind + s[b:]
    open('pom.xml', 'w').write(s)
    print(len(inc), 'javac includes,', len(kt), 'Kotlin files')


def main():
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    cp = 'target/classes' + os.pathsep + open('target/compile-report/cp.txt').read().strip()
    kt = sources('.kt', 'src/main/java')
    stub_kt = sources('.kt', 'stubs')
    kt_bad, _ = kotlinc(kt + stub_kt, OUT + '/kt-all', OUT + '/kotlinc-all.log', cp)
    print('kotlinc:', len(kt), 'files,', len(kt_bad), 'with errors', flush=True)
    java = sources('.java', 'src/main/java')
    refs = References(java + kt)
    kt_good = closed([f for f in kt if f not in kt_bad], References(kt))
    classes = OUT + '/kt'
    for _ in range(4):
        more_bad, rc = kotlinc(sorted(kt_good) + stub_kt, classes, OUT + '/kotlinc-good.log', cp)
        if rc == 0 or not more_bad:
            break
        kt_good -= more_bad
        shutil.rmtree(classes, ignore_errors=True)
    open(OUT + '/javac.args', 'w').write('\n'.join(java + sources('.java', 'stubs', 'target/generated-sources')))
    r = subprocess.run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-implicit:none', '-encoding', 'UTF-8',
                        '-Xmaxerrs', '1000000', '-cp', classes + os.pathsep + cp,
                        '-sourcepath', 'src/main/java:stubs:target/generated-sources/r', '-d', OUT + '/javac-out',
                        '@' + OUT + '/javac.args'], capture_output=True, text=True)
    open(OUT + '/javac.log', 'w').write(r.stderr + r.stdout)
    java_bad = error_files(OUT + '/javac.log', '.java')
    print('javac:', len(java), 'files,', len(java_bad), 'with errors', flush=True)
    good = closed([f for f in java if f not in java_bad] + sorted(kt_good), refs)
    print(len(good), 'files compile with their closure')
    write_pom(good)


if __name__ == '__main__':
    main()
