/*
 * Drives ReflectionUtilsKt from Java through property callers for member, bound and top-level
 * properties, annotation lookup and wrapping, scope name collection, visibility mapping and type
 * substitution. Sample, Marker, boundRef and topLevelRef from the Kotlin test in this package are
 * the reflected targets. Values come back as plain Objects and are compared against boxed ints and
 * strings.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.junit.Test;

/** Java reaches kotlin-reflect's internal classes, which ReflectionUtilsKt works on. */
public class ReflectionCallersTest {

    /**
     * Casts the getter or setter to KPropertyImpl.Accessor and calls the caller ReflectionUtilsKt
     * builds for it; the getter flag tells which side it is, and args carry the receiver first
     * only for an unbound member property.
     */
    private static Object call(Object accessor, boolean getter, Object... args) {
        return ReflectionUtilsKt.createPropertyCaller((KPropertyImpl.Accessor) accessor, getter).call(args);
    }

    @Test
    public void gettersAndSettersOfMemberBoundAndTopLevelProperties() {
        Sample sample = new Sample(3);
        // The raw KMutableProperty1 for count, found by name among Sample's member properties.
        KMutableProperty1 member = (KMutableProperty1) KClasses.getMemberProperties(JvmClassMappingKt.getKotlinClass(Sample.class))
                .stream().filter(p -> p.getName().equals("count")).findFirst().get();
        assertEquals(3, call(member.getGetter(), true, sample));
        call(member.getSetter(), false, sample, 4);
        assertEquals(4, sample.getCount());
        // boundRef already holds sample as its receiver, so its setter takes only the value and
        // its getter no argument; the top-level reference needs no receiver either.
        call(ReflectionUtilsTestKt.boundRef(sample).getSetter(), false, 5);
        assertEquals(5, call(ReflectionUtilsTestKt.boundRef(sample).getGetter(), true));
        call(ReflectionUtilsTestKt.getTopLevelRef().getSetter(), false, "new");
        assertEquals("new", call(ReflectionUtilsTestKt.getTopLevelRef().getGetter(), true));
    }

    @Test
    public void annotationsNamesAndVisibilities() {
        Annotation[] annotations = Sample.class.getAnnotations();
        Annotation marker = Arrays.stream(annotations).filter(a -> a instanceof Marker).findFirst().get();
        // findAnnotation matches by fully qualified name and returns a wrapper around the very
        // same annotation instance; an unknown name yields null.
        assertSame(marker, ReflectionUtilsKt.findAnnotation(annotations, new FqName("app.reflect.Marker")).getAnnotation());
        assertNull(ReflectionUtilsKt.findAnnotation(annotations, new FqName("app.reflect.Missing")));
        List<Annotation> wrapped = new ArrayList<>();
        // wrapAnnotations yields one wrapper per annotation in the original order, as the list
        // comparison requires.
        for (ReflectJavaAnnotation wrapper : ReflectionUtilsKt.wrapAnnotations(annotations)) wrapped.add(wrapper.getAnnotation());
        assertEquals(Arrays.asList(annotations), wrapped);

        MemberScope scope = ((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(Sample.class)).getDescriptor().getUnsubstitutedInnerClassesScope();
        // Sample's inner-classes scope names only Inner.
        assertEquals(Collections.singleton(Name.identifier("Inner")), ReflectionUtilsKt.collectNames(Collections.singletonList(scope)));
        // A proxy scope whose every method returns null; alongside a real scope it makes
        // collectNames return null rather than a partial set.
        MemberScope unknown = (MemberScope) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MemberScope.class}, (p, m, a) -> null);
        assertNull(ReflectionUtilsKt.collectNames(Arrays.asList(scope, unknown)));

        // Both lookups are compared by identity with the descriptor visibility objects, Kotlin
        // public and Java package visibility.
        assertSame(DescriptorVisibilities.PUBLIC, ReflectionUtilsKt.findRegisteredType(Visibilities.Public.INSTANCE));
        assertSame(JavaDescriptorVisibilities.PACKAGE_VISIBILITY, ReflectionUtilsKt.findRegisteredType(JavaVisibilities.PackageVisibility.INSTANCE));
    }

    @Test
    public void substitutesSimpleAndFlexibleTypesWithoutTheUpperBoundBit() {
        KotlinType simple = ((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(Sample.class)).getDescriptor().getDefaultType();
        // A simple type with null arguments and annotations and flag 3 comes back as the same
        // instance.
        assertSame(simple, ReflectionUtilsKt.substituteKotlinType(simple, null, null, 3));
        // StringBuilder.reverse is a Java method, so its return type is a flexible platform type.
        KotlinType flexible = ((KFunctionImpl) KClasses.getMemberFunctions(JvmClassMappingKt.getKotlinClass(StringBuilder.class))
                .stream().filter(f -> f.getName().equals("reverse")).findFirst().get()).getDescriptor().getReturnType();
        AnnotationsImpl annotations = new AnnotationsImpl(Collections.emptyList());
        // With empty arguments and annotations and flag 0 the result stays flexible, and its upper
        // bound equals the original one.
        FlexibleType substituted = (FlexibleType) ReflectionUtilsKt.substituteKotlinType(flexible, Collections.emptyList(), annotations, 0);
        assertEquals(((FlexibleType) flexible.unwrap()).getUpperBound(), substituted.getUpperBound());
    }
}
