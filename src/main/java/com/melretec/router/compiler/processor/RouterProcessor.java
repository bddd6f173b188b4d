/*
 * Annotation processor that turns each class marked with @Router into a generated route entry.
 * process gathers the annotated elements of the round and builds one RouterModel per path,
 * grouping them by the group that StringUtils derives from the path. generateJavaFile then writes
 * one public IRouter class per group, whose loadData puts every route of that group into the map
 * it is given. init must run before process, because generateJavaFile relies on the Filer, Types
 * and Elements cached there.
 */
package com.melretec.router.compiler.processor;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.google.auto.service.AutoService;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.router.annotation.utils.StringUtils;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * AutoService registers this class as a javax.annotation.processing.Processor service, so the
 * compiler finds it on the processor path without manual registration.
 */
@AutoService(Processor.class)
public class RouterProcessor extends AbstractProcessor {

    /**
     * 文件相关的辅助类
     */
    private Filer mFiler;
    /**
     * Cached in init and used in generateJavaFile for the subtype checks that choose each route's
     * RouteType.
     */
    private Types types;
    private Elements elements;

    /**
     * 按分组生成路由注册类
     */
    private void generateJavaFile(Map<String, Set<RouterModel>> datas) {
        // Built once and shared by every group's loadData: one parameter of type Map<String,
        // RouterModel> named datas, which the generated statements write into.
        ParameterSpec paramType = ParameterSpec.builder(
                ParameterizedTypeName.get(ClassName.get(Map.class),
                        ClassName.get(String.class),
                        ClassName.get(RouterModel.class)),
                "datas"
        ).build();

        // The three base type mirrors are resolved once per call rather than once per route; each
        // class named by RouteType must be resolvable in this compilation, since getTypeElement
        // gives null for an unknown name.
        TypeMirror activityTag = elements.getTypeElement(RouteType.ACTIVITY.getClassName()).asType();
        TypeMirror fragmentTag = elements.getTypeElement(RouteType.FRAGMENT.getClassName()).asType();
        TypeMirror fragmentV4Tag = elements.getTypeElement(RouteType.FRAGMENT_V4.getClassName()).asType();

        for (String group : datas.keySet()) {
            Set<RouterModel> models = datas.get(group);
            MethodSpec.Builder loadData = MethodSpec.methodBuilder("loadData");
            loadData.addModifiers(Modifier.PUBLIC);
            loadData.addParameter(paramType);
            loadData.addAnnotation(Override.class);
            for (RouterModel model : models) {
                Element routerElement = model.getRouterElement();
                // The cast assumes every @Router element is a type declaration such as a class.
                TypeElement declaredType = (TypeElement) routerElement;
                TypeMirror tm = routerElement.asType();
                // ACTIVITY is the fallback when no check matches; the fragment type is tested
                // first, so it wins over the activity test for any type that passes both.
                RouteType type = RouteType.ACTIVITY;
                if (types.isSubtype(tm, fragmentTag)) {
                    type = RouteType.FRAGMENT;
                } else if (types.isSubtype(tm, activityTag)) {
                    type = RouteType.ACTIVITY;
                } else if (types.isSubtype(tm, fragmentV4Tag)) {
                    type = RouteType.FRAGMENT_V4;
                }
                // String.format runs before JavaPoet sees the text and only fills %s with the
                // chosen RouteType's string form; JavaPoet's $N, $S and $T placeholders use $, not
                // %, so they pass through unchanged and are filled in addStatement.
                String formatter = "datas.put(\"$N\", $T.build($S,$S,$T.class,$T.%s))";
                formatter = String.format(formatter, type);
                loadData.addStatement(
                        formatter,
                        StringUtils.getPath(model.getPath()),
                        ClassName.get(RouterModel.class),
                        model.getPath(),
                        model.getGroup(),
                        ClassName.get(declaredType),
                        ClassName.get(RouteType.class));
            }

            // The method is built only after the inner loop, so it holds one datas.put statement
            // per model in the group.
            MethodSpec methodSpec = loadData.build();
            // Each group gets its own class, AnnotationRoute$<group>, in com.melretec.router, and that
            // class implements IRouter.
            JavaFile javaFile = JavaFile.builder("com.melretec.router",
                    TypeSpec.classBuilder("AnnotationRoute$" + group).addModifiers(Modifier.PUBLIC).addMethod(methodSpec).addSuperinterface(IRouter.class).build())
                    .build();

            // A failed write, such as a file for the same group already created in an earlier
            // round, is only printed; the loop goes on with the next group and the build is not
            // failed.
            try {
                javaFile.writeTo(mFiler);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new LinkedHashSet<>();
        types.add(Router.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    /**
     * Caches the Filer, Types and Elements from the environment for later rounds and for
     * generateJavaFile.
     */
    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        mFiler = processingEnvironment.getFiler();
        types = processingEnvironment.getTypeUtils();
        elements = processingEnvironment.getElementUtils();
    }

    /**
     * 生成java文件
     */
    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        // routerIndex is keyed by the full path, so when two elements share a path the one seen
        // last replaces the first; routerGroupIndex is then filled from it.
        Map<String, RouterModel> routerIndex = new HashMap<>();
        Map<String, Set<RouterModel>> routerGroupIndex = new HashMap<>();

        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(Router.class);

        for (Element element : elements) {
            Router route = element.getAnnotation(Router.class);
            String path = route.path();
            String group = StringUtils.getGroup(path);

            // If RouterModel.build throws, that element is reported as a compile error and gets no
            // route.
            try {
                RouterModel model = RouterModel.build(path, group, null);
                model.setRouterElement(element);
                routerIndex.put(path, model);
            } catch (Exception e) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        "Failed to build route for path " + path + ": " + e, element);
            }
        }

        // Regroups the path index by model group; a group seen for the first time gets a new
        // HashSet, and later models of that group join the same set.
        Iterator<?> iterator = routerIndex.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RouterModel> entry = (Map.Entry<String, RouterModel>) iterator.next();
            RouterModel model = entry.getValue();
            if (routerGroupIndex.containsKey(model.getGroup())) {
                Set<RouterModel> models = routerGroupIndex.get(model.getGroup());
                models.add(model);
                routerGroupIndex.put(model.getGroup(), models);
            } else {
                Set<RouterModel> models = new HashSet<>();
                models.add(model);
                routerGroupIndex.put(model.getGroup(), models);
            }
        }
        // Runs every round; when the round has no @Router elements the map is empty and nothing is
        // written.
        generateJavaFile(routerGroupIndex);
        // Returning true claims @Router, so no later processor is offered these annotations.
        return true;
    }
}
