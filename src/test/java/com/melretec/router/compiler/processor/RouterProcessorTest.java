/*
 * Runs RouterProcessor inside a real compilation and checks the route table it writes. An Activity
 * source held in a string carries a Router path with a query part; the system Java compiler
 * compiles it with the processor attached and writes output to a temporary folder. The test then
 * reads the generated file. It expects the group demo as the class suffix, the bare path
 * /demo/page as the map key, and the full path with its query only inside the built model.
 */
package com.melretec.router.compiler.processor;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

import org.junit.Test;

public class RouterProcessorTest {

    @Test
    public void writesRouteTableForAnnotatedActivity() throws Exception {
        String source = "package demo;\n"
                + "@com.melretec.router.annotation.annotation.Router(path = \"/demo/page?id=%1$s\")\n"
                + "public class DemoActivity extends android.app.Activity {}\n";
        // The URI's path ends in DemoActivity.java, matching the public class name, as javac
        // requires of a file declaring a public class.
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///demo/DemoActivity.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        File out = Files.createTempDirectory("router-gen").toFile();
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
        // Generated sources and compiled classes share one temp folder, so the table is found
        // under out by its package path.
        files.setLocation(StandardLocation.SOURCE_OUTPUT, List.of(out));
        files.setLocation(StandardLocation.CLASS_OUTPUT, List.of(out));
        JavaCompiler.CompilationTask task = javac.getTask(null, files, null, null, null, List.of(file));
        // Setting processors on the task replaces processor discovery, so only RouterProcessor
        // runs.
        task.setProcessors(Collections.singletonList(new RouterProcessor()));

        // The generated table is compiled in the next round, so success also means it fits IRouter.
        assertTrue(task.call());
        // If the processor wrote no file here, readAllBytes throws and the test fails before the
        // content checks.
        String table = new String(Files.readAllBytes(new File(out, "com/melretec/router/AnnotationRoute$demo.java").toPath()), "UTF-8");
        assertTrue(table, table.contains("class AnnotationRoute$demo implements IRouter"));
        assertTrue(table, table.contains("datas.put(\"/demo/page\", RouterModel.build(\"/demo/page?id=%1$s\",\"demo\",DemoActivity.class,RouteType.ACTIVITY))"));
    }
}
