// Runs in generate-sources (gmavenplus) before android.groovy: copies src/main/java into
// target/src-staged without the files and folders listed in build-support/excluded.txt
// (one path relative to src/main/java a line, '#' starts a comment; the README says why each is out),
// and makes that copy the compile source root of Kotlin and javac.
def p = project
File base = p.basedir, src = new File(base, 'src/main/java'), staged = new File(p.build.directory, 'src-staged')
List excluded = new File(base, 'build-support/excluded.txt').readLines()*.replaceAll(/#.*/, '')*.trim().findAll { it }
staged.deleteDir(); staged.mkdirs()
int n = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excluded.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) return
    File t = new File(staged, rel); t.parentFile.mkdirs(); t.bytes = f.bytes; n++
}
p.compileSourceRoots.remove(src.path)
p.addCompileSourceRoot(staged.path)
log.info("staged ${n} source files, ${excluded.size()} exclusions")
File stubs = new File(base, 'stubs/java')   // stand-ins for what can't be had here (README)
if (stubs.isDirectory()) p.addCompileSourceRoot(stubs.path)
File example = new File(base, 'example/java')   // the example host app (README)
if (example.isDirectory()) p.addCompileSourceRoot(example.path)
