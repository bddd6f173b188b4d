/*
 * Annotation processor that generates one registration class for each element marked with
 * @Service. process maps each service name to a RouterModel with an empty group and the annotated
 * element. generateJavaFile then writes, for each name, a public IRouter class whose loadData puts
 * that single entry, typed RouteType.SERVICE, into the given map. init must run first to cache the
 * Filer used for writing.
 */
package com.melretec.router.compiler.processor;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.google.auto.service.AutoService;
import com.melretec.router.annotation.annotation.Service;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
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

@AutoService(Processor.class)
public class ServiceProcessor extends AbstractProcessor {

    /**
     * Set in init; every generated file is written through it.
     */
    private Filer mFiler;

    /**
     * Unlike RouterProcessor, no subtype check is done: every entry is written as SERVICE, and
     * each name gets its own class rather than sharing one per group.
     */
    private void generateJavaFile(Map<String, RouterModel> datas) {
        ParameterSpec paramType = ParameterSpec.builder(
                ParameterizedTypeName.get(ClassName.get(Map.class),
                        ClassName.get(String.class),
                        ClassName.get(RouterModel.class)),
                "datas"
        ).build();

        Iterator<?> iterator = datas.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            RouterModel model = datas.get(key);
            // The cast requires each @Service element to be a type declaration.
            TypeElement declaredType = (TypeElement) model.getRouterElement();
            MethodSpec methodSpec = MethodSpec.methodBuilder("loadData")
                    .addModifiers(Modifier.PUBLIC)
                    .addParameter(paramType)
                    .addAnnotation(Override.class)
                    .addStatement(
                            "datas.put(\"$N\", $T.build($S,$S,$T.class,$T." + RouteType.SERVICE + "))",
                            model.getPath(),
                            ClassName.get(RouterModel.class),
                            model.getPath(),
                            model.getGroup(),
                            ClassName.get(declaredType),
                            ClassName.get(RouteType.class))
                    .build();
            // The class name is AnnotationService$ plus the service name, so the name has to keep
            // the result a valid Java identifier.
            JavaFile javaFile = JavaFile.builder("com.melretec.router",
                    TypeSpec.classBuilder("AnnotationService$" + key)
                            .addModifiers(Modifier.PUBLIC)
                            .addMethod(methodSpec)
                            .addSuperinterface(IRouter.class)
                            .build())
                    .build();

            // A failed write is printed and the loop moves on to the next name.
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
        types.add(Service.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }


    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        mFiler = processingEnvironment.getFiler();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Map<String, RouterModel> routerIndex = new HashMap<>();
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(Service.class);
        for (Element element : elements) {
            Service route = element.getAnnotation(Service.class);
            String name = route.name();
            // No try block guards this call, so an exception from RouterModel.build leaves process
            // for the whole round.
            RouterModel model = RouterModel.build(name, "", null);
            model.setRouterElement(element);
            // Keyed by name: a repeated service name keeps only the element seen last.
            routerIndex.put(name, model);
        }

        // Called every round; with no @Service elements the map is empty and no file is written.
        generateJavaFile(routerIndex);

        return true;
    }
}
