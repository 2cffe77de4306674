/*
 * Builds a map from service interface to implementation class name by reading @ServiceRegister on
 * each candidate class, then creates implementations by reflection the first time getService asks
 * for them. init must run before getService, because it sets the class loader and fills the
 * registry; a later init empties both maps. Candidates come from the APK's dex, or without one
 * from class path directories and jars, where only class files containing the annotation's type
 * descriptor are kept. Instances stay cached until releaseService drops them.
 */
package com.elsazo.service;

import android.content.Context;

import com.elsazo.log.LogFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

/**
 * Finds the service implementations (classes annotated with @ServiceRegister) under a package and
 * hands out one instance per service interface, created on first request.
 * <p>
 * Installed from an APK the classes are listed from its dex files; where the app runs without a
 * dex (a JVM host), they are listed from the class path directories and jars instead.
 */
public final class ServiceLocator {

    private static final String TAG = "ServiceLocator";

    /** serviceApi -> servicePath, from the annotations found by init. */
    private static final Map<Class<?>, String> registry = new ConcurrentHashMap<>();
    /** serviceApi -> the instance handed out. */
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Used for every reflective load; init replaces it with the context's class loader.
     */
    private static ClassLoader classLoader = ServiceLocator.class.getClassLoader();

    private ServiceLocator() {
    }

    public static void init(Context context, String packageName) {
        classLoader = context.getClassLoader();
        // a new init starts from what this package holds now, with no instance of an earlier one
        registry.clear();
        services.clear();
        // Each listed class is loaded without being initialized, and register skips classes that
        // lack the annotation.
        for (String className : listClasses(context, packageName, ServiceRegister.class)) {
            register(className);
        }
        LogFacade.info(TAG, "services registered: " + registry.size());
    }

    /**
     * This is double-checked: a read without the lock serves a cached instance, and creation
     * happens under the services lock with a second read, so concurrent first calls create only
     * one instance. An interface with no registration, or an implementation that cannot be built
     * through a no-argument constructor, gives null after logging.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceApi) {
        Object service = services.get(serviceApi);
        if (service != null) {
            return (T) service;
        }
        // The registry is read only here, so a failed creation is tried again on the next call.
        String servicePath = registry.get(serviceApi);
        if (servicePath == null) {
            LogFacade.error(TAG, "no service registered for " + serviceApi.getName(), LogFacade.DEFAULT_TAG_ID);
            return null;
        }
        synchronized (services) {
            service = services.get(serviceApi);
            if (service == null) {
                try {
                    // Passing true runs the class's static initializers; a missing class or
                    // constructor is caught below and gives null.
                    service = Class.forName(servicePath, true, classLoader).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    LogFacade.errorWithThrowable(TAG, "cannot create " + servicePath, e, LogFacade.DEFAULT_TAG_ID);
                    return null;
                }
                services.put(serviceApi, service);
            }
        }
        return (T) service;
    }

    /** Drops the instance of a service; the next getService creates a new one. */
    public static void releaseService(Class<?> serviceApi) {
        // An instance already handed out stays with whoever holds it; only later requests get a
        // new one.
        services.remove(serviceApi);
    }

    /**
     * The classes of a package: from the APK's dex where there is one; else from the class path,
     * only those whose class file names one of the annotations.
     */
    public static List<String> listClasses(Context context, String packageName, Class<?>... annotations) {
        // With a dex, every class under the package is returned without the annotation filter, and
        // register sorts them afterwards.
        String apkPath = context.getApplicationInfo().sourceDir;
        if (hasDex(apkPath)) {
            return listDexClasses(apkPath, packageName);
        }
        List<String> classNames = new ArrayList<>();
        // The class path is scanned once per annotation; the contains check keeps a class found by
        // two annotations only once.
        for (Class<?> annotation : annotations) {
            for (String className : listClassPathClasses(packageName, annotation)) {
                if (!classNames.contains(className)) {
                    classNames.add(className);
                }
            }
        }
        return classNames;
    }

    private static void register(String className) {
        try {
            // Passing false avoids running the static initializers of every scanned class;
            // LinkageError covers classes whose dependencies fail to load.
            Class<?> type = Class.forName(className, false, classLoader);
            ServiceRegister info = type.getAnnotation(ServiceRegister.class);
            if (info != null) {
                // A later class for the same serviceApi replaces the earlier one, so which one
                // wins depends on the listing order.
                registry.put(info.serviceApi(), info.servicePath());
            }
        } catch (ClassNotFoundException | LinkageError e) {
            LogFacade.error(TAG, "cannot read " + className + ": " + e, LogFacade.DEFAULT_TAG_ID);
        }
    }

    private static boolean hasDex(String apkPath) {
        // A missing path, or a path that is not a file, counts as having no dex, which sends
        // listClasses to the class path.
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            // Only the classes.dex entry is looked for; whether it is present decides which source
            // is used.
            return apk.getEntry("classes.dex") != null;
        } catch (IOException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private static List<String> listDexClasses(String apkPath, String packageName) {
        List<String> result = new ArrayList<>();
        DexFile dexFile = null;
        try {
            // DexFile is deprecated on the platform, hence the suppression; entries yields class
            // names in dotted form, which is what startsWith compares against.
            dexFile = new DexFile(apkPath);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement();
                // The added dot keeps, for example, com.app.serviceX out when packageName is
                // com.app.service, while sub-packages such as com.app.service.a stay in.
                if (name.startsWith(packageName + ".")) {
                    result.add(name);
                }
            }
        } catch (IOException e) {
            // A read failure returns whatever was gathered so far, which may be nothing.
            LogFacade.errorWithThrowable(TAG, "cannot read " + apkPath, e, LogFacade.DEFAULT_TAG_ID);
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Lists the classes of the package from the class path, keeping those whose class file names
     * the annotation, so that only they are loaded.
     */
    private static List<String> listClassPathClasses(String packageName, Class<?> annotation) {
        List<String> result = new ArrayList<>();
        String packagePath = packageName.replace('.', '/');
        // The marker is the annotation in JVM descriptor form, for example
        // Lcom/elsazo/service/ServiceRegister; for this annotation. A class file that uses the
        // type contains this string, so a byte match picks candidates without loading them.
        byte[] marker = ("L" + annotation.getName().replace('.', '/') + ";")
                .getBytes(StandardCharsets.UTF_8);
        try {
            // a class loader may list the same directory more than once
            Set<String> seen = new HashSet<>();
            Enumeration<URL> roots = classLoader.getResources(packagePath);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!seen.add(root.toString())) {
                    continue;
                }
                if ("file".equals(root.getProtocol())) {
                    // URL paths escape characters such as spaces, so the path is decoded before it
                    // is used as a file name.
                    File dir = new File(URLDecoder.decode(root.getPath(), "UTF-8"));
                    scanDirectory(dir, packageName, marker, result);
                } else if ("jar".equals(root.getProtocol())) {
                    // The jar is reached through the jar URL's connection, and all of its entries
                    // are scanned for those under the package path.
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    scanJar(jar, packagePath, marker, result);
                }
            }
        } catch (IOException e) {
            LogFacade.errorWithThrowable(TAG, "cannot list " + packageName, e, LogFacade.DEFAULT_TAG_ID);
        }
        return result;
    }

    private static void scanDirectory(File dir, String packageName, byte[] marker, List<String> result) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when the directory cannot be read, and that subtree is then
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // Each subdirectory name extends the dotted package name, so nested packages are
                // included.
                scanDirectory(file, packageName + "." + name, marker, result);
            } else if (name.endsWith(".class")) {
                try (InputStream in = new java.io.FileInputStream(file)) {
                    if (contains(readAll(in), marker)) {
                        // Strips the .class suffix; for example, Foo.class under package com.app.a
                        // gives com.app.a.Foo.
                        result.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
                    }
                }
            }
        }
    }

    private static void scanJar(JarFile jar, String packagePath, byte[] marker, List<String> result) throws IOException {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            String name = entry.getName();
            // Entry names use slashes; for example, com/app/a/Foo.class becomes com.app.a.Foo.
            if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
                try (InputStream in = jar.getInputStream(entry)) {
                    if (contains(readAll(in), marker)) {
                        result.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                    }
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Stops at the end of the stream, when read returns -1.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * A plain search that compares every start position byte by byte; when the marker is longer
     * than the data, the loop never runs and the result is false.
     */
    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
