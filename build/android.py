#!/usr/bin/env python3
"""Android part of the Maven build.

"r" (generate-sources): unpacks every AAR Maven resolved (target/aars.txt) into target/classes,
links the app's and the libraries' resources with Debian's aapt into R for com.eldetec.free, and
writes an R class for each library package with the app's ids.
"apk" (process-classes, after the bundled data files are encrypted into target/assets): adds
src/main/assets, links the resource apk Robolectric loads and writes its test_config.properties.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

mode, base, target = sys.argv[1], sys.argv[2], sys.argv[3]
aar_dir = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
res_out = os.path.join(target, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

aars = [p for p in open(os.path.join(target, "aars.txt")).read().strip().split(os.pathsep) if p]
os.makedirs(classes, exist_ok=True)


def unpack(aar):
    parts = os.path.normpath(aar).split(os.sep)
    name = "%s-%s" % (parts[-4] if len(parts) > 3 else "", os.path.basename(aar)[:-4])
    out = os.path.join(aar_dir, name)
    if os.path.isdir(out):
        return out
    tmp = out + ".tmp"
    shutil.rmtree(tmp, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(tmp)
    jars = [os.path.join(tmp, "classes.jar")]
    libs = os.path.join(tmp, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or n.startswith("META-INF/versions/") or n.endswith("module-info.class"):
                    continue
                if n.startswith("META-INF/") and re.search(r"\.(SF|RSA|DSA|EC)$", n):
                    continue
                z.extract(n, classes)
    fix_values(tmp)
    os.rename(tmp, out)
    return out


def fix_values(root):
    """Rewrites library values XML into what aapt v1 accepts."""
    res = os.path.join(root, "res")
    if not os.path.isdir(res):
        return
    declared_ids = set()
    used_ids = set()
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            text = open(p, encoding="utf-8").read()
            used_ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
            if not os.path.basename(d).startswith("values"):
                declared_ids.update(re.findall(r'"@\+id/([A-Za-z0-9_]+)"', text))
                continue
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

            def styleable(m):
                seen = set()
                out = []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"', line)
                    if a:
                        if a.group(1) in seen:
                            continue
                        seen.add(a.group(1))
                        line = re.sub(r'\s+format="[^"]*"', "", line)
                    out.append(line)
                return "\n".join(out)

            new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, new, flags=re.S)
            declared_ids.update(re.findall(r'type="id" name="([^"]+)"', new))
            if new != text:
                open(p, "w", encoding="utf-8").write(new)
    rtxt = os.path.join(root, "R.txt")
    if os.path.exists(rtxt):
        used_ids.update(l.split()[2] for l in open(rtxt) if l.startswith("int id "))
    missing = used_ids
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(missing)) + "</resources>\n")


unpacked = [unpack(a) for a in aars]
for junk in ("META-INF/versions", "module-info.class"):
    p = os.path.join(classes, junk)
    if os.path.isdir(p):
        shutil.rmtree(p)
    elif os.path.exists(p):
        os.remove(p)

# One aapt run over the app and all libraries.
os.makedirs(gen, exist_ok=True)
os.makedirs(res_out, exist_ok=True)
lib_res = [os.path.join(u, "res") for u in unpacked if os.path.isdir(os.path.join(u, "res"))]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "30",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(base, "src", "main", "res")]
for r in lib_res:
    cmd += ["-S", r]
cmd += ["-I", FRAMEWORK]
if mode == "apk":
    assets = os.path.join(target, "assets")
    if os.path.isdir(os.path.join(base, "src", "main", "assets")):
        shutil.copytree(os.path.join(base, "src", "main", "assets"), assets, dirs_exist_ok=True)
    subprocess.check_call(cmd + (["-A", assets] if os.path.isdir(assets) else []) + ["-F", os.path.join(res_out, "resources.ap_")])
    cfg = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(res_out, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=com.eldetec.free\n")
    sys.exit(0)
subprocess.check_call(cmd + ["-J", gen, "--output-text-symbols", res_out])

# R for each library package, with the ids aapt gave the app.
app_ids = {}
for line in open(os.path.join(res_out, "R.txt")):
    parts = line.split(" ", 3)
    app_ids[(parts[1], parts[2])] = (parts[0], parts[3].strip())
lib_gen = os.path.join(target, "generated-sources", "lib-r")
digest = hashlib.sha1(open(os.path.join(res_out, "R.txt"), "rb").read())
packages = {}
for u in unpacked:
    rtxt = os.path.join(u, "R.txt")
    man = os.path.join(u, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg == "com.eldetec.free":
        continue
    entries = packages.setdefault(pkg, {})
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app_ids:
            entries[(parts[1], parts[2])] = app_ids[(parts[1], parts[2])]
    digest.update(pkg.encode())
stamp = os.path.join(lib_gen, "stamp")
if not os.path.exists(stamp) or open(stamp).read() != digest.hexdigest():
    shutil.rmtree(lib_gen, ignore_errors=True)
    files = []
    for pkg, entries in packages.items():
        d = os.path.join(lib_gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        by_type = {}
        for (t, n), (kind, value) in sorted(entries.items()):
            by_type.setdefault(t, []).append("    public static %s %s = %s;\n" % (kind, n, value.replace("{", "new int[]{") if kind == "int[]" else value))
        src = "package %s;\n\npublic final class R {\n" % pkg
        for t, fields in by_type.items():
            src += "  public static final class %s {\n%s  }\n" % (t, "".join(fields))
        src += "}\n"
        p = os.path.join(d, "R.java")
        open(p, "w").write(src)
        files.append(p)
    if files:
        subprocess.check_call(["javac", "-nowarn", "-d", classes] + files)
    open(stamp, "w").write(digest.hexdigest())

