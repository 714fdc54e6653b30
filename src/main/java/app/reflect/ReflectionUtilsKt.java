/*
 * Builds Caller objects that read or write a Kotlin property through its JVM getter, setter or
 * field, or through an inline class's unbox method. It also rebuilds Kotlin types with new
 * arguments or annotations, finds and wraps Java annotations, and turns objects into byte arrays
 * and back with Java serialization. Other helpers convert values through ConverterRegistry and set
 * rounded Android view backgrounds. createPropertyCaller is the entry point for properties: it
 * maps the property's JVM signature and either picks a Method caller or hands off to
 * createFieldAccessor. Both use getDispatchReceiver for bound receivers and isNonNullableType for
 * setters. The class holds no fields, so calls may come in any order.
 */
package app.reflect;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerImpl;
import kotlin.reflect.jvm.internal.calls.ThrowingCaller;
import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

import kotlin.NoWhenBranchMatchedException;

import cn.hutool.core.util.TypeUtil;

import cn.hutool.core.io.FastByteArrayOutputStream;
import cn.hutool.core.io.ValidateObjectInputStream;
import cn.hutool.core.io.IORuntimeException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

import kotlin.jvm.internal.PropertyReference;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.JvmFunctionSignature;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.JvmPropertySignature;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import app.concurrent.LazyValue;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import cn.hutool.core.exceptions.UtilException;

import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities;

public final class ReflectionUtilsKt {
    /**
     * Converts through the registry in quiet mode, so a failed conversion returns null, the
     * default passed here, instead of throwing.
     */
    public static String asString(Object value) {
        return (String) convertValue(String.class, value, null, true);
    }

    /**
     * Scans the array in order and wraps the first annotation whose class's fully qualified name
     * equals fqName; returns null when nothing matches, including for an empty array.
     */
    public static final ReflectJavaAnnotation findAnnotation(Annotation[] annotations, FqName fqName) {
        ReflectJavaAnnotation wrapper = null;
        Annotation found = null;
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        int length = annotations.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Annotation annotation = annotations[i];
            // Compares names, not Class objects: the annotation's Java class becomes a ClassId and
            // then a single FqName before the equality check.
            if (Intrinsics.areEqual(ReflectClassUtilKt.getClassId(JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation))).asSingleFqName(), fqName)) {
                found = annotation;
                break;
            }
            i++;
        }
        if (found != null) {
            wrapper = new ReflectJavaAnnotation(found);
        }
        return wrapper;
    }

    /**
     * Returns the unwrapped type only when it is a SimpleType; any other unwrapped form, such as a
     * flexible type, throws IllegalStateException naming the type.
     */
    public static final SimpleType asSimpleType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        SimpleType simpleType = unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("This is should be simple type: ", type).toString());
    }

    /**
     * Strict form of asString: a conversion error is rethrown by convertValue rather than replaced
     * by null.
     */
    public static Object convertTo(Class cls, Object value) {
        return convertValue(cls, value, null, false);
    }

    /**
     * Chooses how a property accessor is invoked. A local property gets ThrowingCaller.INSTANCE
     * without further lookup. Otherwise the mapped JVM signature decides between a getter or
     * setter Method, a field accessor and an inline-class unbox method. isGetter true selects the
     * getter side and false the setter side. The setter side throws KotlinReflectionInternalError
     * when a Java method property or mapped property has no setter.
     */
    public static final Caller createPropertyCaller(KPropertyImpl.Accessor accessor, boolean isGetter) {
        Caller caller;
        JvmProtoBuf.JvmMethodSignature accessorSignature = null;
        Method javaMethod = null;
        Caller result = null;
        if (KDeclarationContainerImpl.Companion.getLOCAL_PROPERTY_SIGNATURE$kotlin_reflection().matches(accessor.getProperty().getSignature())) {
            caller = ThrowingCaller.INSTANCE;
        } else {
                // Four signature kinds are handled below; any other kind ends in
                // NoWhenBranchMatchedException.
                JvmPropertySignature signature = RuntimeTypeMapper.INSTANCE.mapPropertySignature(accessor.getProperty().getDescriptor());
            if (signature instanceof JvmPropertySignature.KotlinProperty) {
                JvmPropertySignature.KotlinProperty kotlinProperty = (JvmPropertySignature.KotlinProperty) signature;
                JvmProtoBuf.JvmPropertySignature propertySignature = kotlinProperty.getSignature();
                // When the protobuf signature lacks the requested getter or setter,
                // accessorSignature stays null, no method lookup happens, and the inline-class or
                // field fallback below is used.
                if (isGetter) {
                    if (propertySignature.hasGetter()) {
                        accessorSignature = propertySignature.getGetter();
                    }
                } else if (propertySignature.hasSetter()) {
                    accessorSignature = propertySignature.getSetter();
                }
                Method method = null;
                if (accessorSignature != null) {
                    // The protobuf stores name and descriptor as string-table indices, so the name
                    // resolver turns them into the JVM method name and descriptor searched for in
                    // the declaring container.
                    method = accessor.getProperty().getContainer().findMethodBySignature(kotlinProperty.getNameResolver().getString(accessorSignature.getName()), kotlinProperty.getNameResolver().getString(accessorSignature.getDesc()));
                }
                if (method == null) {
                    // Both conditions must hold to read through the inline class's unbox method;
                    // any other property without a method falls back to its Java field, and a
                    // missing field is an internal error.
                    if (InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(accessor.getProperty().getDescriptor()) && Intrinsics.areEqual(accessor.getProperty().getDescriptor().getVisibility(), DescriptorVisibilities.INTERNAL)) {
                        Class<?> inlineClass = ValueClassAwareCallerKt.toInlineClass(accessor.getProperty().getDescriptor().getContainingDeclaration());
                        if (inlineClass != null) {
                            Method unboxMethod = ValueClassAwareCallerKt.getInlineClassUnboxMethod(inlineClass, accessor.getProperty().getDescriptor());
                            // A bound accessor captures its receiver now through
                            // getDispatchReceiver; the unbound form is built from the unbox method
                            // alone.
                            if (accessor.isBound()) {
                                result = new InternalUnderlyingValOfInlineClass.Bound(unboxMethod, getDispatchReceiver(accessor));
                            } else {
                                result = new InternalUnderlyingValOfInlineClass.Unbound(unboxMethod);
                            }
                        } else {
                            throw new KotlinReflectionInternalError(new StringBuilder("Underlying property of inline class ").append(accessor.getProperty()).append(" should have a field").toString());
                        }
                    } else {
                        // This fallback serves every property with no found accessor method that
                        // is not an internal underlying value of an inline class.
                        Field field = accessor.getProperty().getJavaField();
                        if (field != null) {
                            result = createFieldAccessor(accessor, isGetter, field);
                        } else {
                            throw new KotlinReflectionInternalError(Intrinsics.stringPlus("No accessors or field is found for property ", accessor.getProperty()));
                        }
                    }
                } else {
                    // Three method shapes are handled: instance methods, static methods whose
                    // property carries the JvmStatic annotation, and other static methods. The
                    // bound JvmStatic variant is built without a receiver, while the bound
                    // instance and plain static variants take one from getDispatchReceiver.
                    if (!Modifier.isStatic(method.getModifiers())) {
                        if (accessor.isBound()) {
                            result = new CallerImpl.Method.BoundInstance(method, getDispatchReceiver(accessor));
                        } else {
                            result = new CallerImpl.Method.Instance(method);
                        }
                    } else if (accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(UtilKt.getJVM_STATIC())) {
                        if (accessor.isBound()) {
                            result = (new CallerImpl.Method.BoundJvmStaticInObject(method));
                        } else {
                            result = (new CallerImpl.Method.JvmStaticInObject(method));
                        }
                    } else {
                        if (accessor.isBound()) {
                            result = (new CallerImpl.Method.BoundStatic(method, false, getDispatchReceiver(accessor)));
                        } else {
                            result = (new CallerImpl.Method.Static(method));
                        }
                    }
                }
            } else if (signature instanceof JvmPropertySignature.JavaField) {
                // A property backed directly by a Java field uses the same field-accessor choice
                // as the Kotlin fallback above.
                result = createFieldAccessor(accessor, isGetter, ((JvmPropertySignature.JavaField) signature).getField());
            } else if (signature instanceof JvmPropertySignature.JavaMethodProperty) {
                // Only the setter is null-checked, so asking a read-only Java method property for
                // its setter throws.
                if (isGetter) {
                    javaMethod = ((JvmPropertySignature.JavaMethodProperty) signature).getGetterMethod();
                } else {
                    JvmPropertySignature.JavaMethodProperty methodProperty = (JvmPropertySignature.JavaMethodProperty) signature;
                    javaMethod = methodProperty.getSetterMethod();
                    if (javaMethod == null) {
                        throw new KotlinReflectionInternalError(Intrinsics.stringPlus("No source found for setter of Java method property: ", methodProperty.getGetterMethod()));
                    }
                }
                // Java method properties always use instance-method callers, bound or unbound.
                if (accessor.isBound()) {
                    result = new CallerImpl.Method.BoundInstance(javaMethod, getDispatchReceiver(accessor));
                } else {
                    result = new CallerImpl.Method.Instance(javaMethod);
                }
            } else if (signature instanceof JvmPropertySignature.MappedKotlinProperty) {
                JvmFunctionSignature.KotlinFunction functionSignature;
                if (isGetter) {
                    functionSignature = ((JvmPropertySignature.MappedKotlinProperty) signature).getGetterSignature();
                } else {
                    functionSignature = ((JvmPropertySignature.MappedKotlinProperty) signature).getSetterSignature();
                    if (functionSignature == null) {
                        throw new KotlinReflectionInternalError(Intrinsics.stringPlus("No setter found for property ", accessor.getProperty()));
                    }
                }
                // The mapped signature already holds the JVM method name and descriptor, so no
                // name resolver is needed for the lookup.
                KDeclarationContainerImpl container = accessor.getProperty().getContainer();
                Method accessorMethod = container.findMethodBySignature(functionSignature.getMethodName(), functionSignature.getMethodDesc());
                if (accessorMethod != null) {
                    Modifier.isStatic(accessorMethod.getModifiers());
                    // This branch returns directly, so unlike the other branches its caller is not
                    // passed through createValueClassAwareCallerIfNeeded.
                    if (accessor.isBound()) {
                        return new CallerImpl.Method.BoundInstance(accessorMethod, getDispatchReceiver(accessor));
                    }
                    return new CallerImpl.Method.Instance(accessorMethod);
                } else {
                    throw new KotlinReflectionInternalError(Intrinsics.stringPlus("No accessor found for property ", accessor.getProperty()));
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The caller picked above, together with the accessor's descriptor, goes through
            // createValueClassAwareCallerIfNeeded, and what that returns is the final result.
            caller = ValueClassAwareCallerKt.createValueClassAwareCallerIfNeeded(result, accessor.getDescriptor(), false);
        }
        return caller;
    }

    /**
     * Builds a getter or setter caller over a Java field, choosing among instance, plain static
     * and JvmStatic object variants, each bound or unbound. Setter variants also receive
     * isNonNullableType, computed from the property's declared type.
     */
    public static final CallerImpl createFieldAccessor(KPropertyImpl.Accessor accessor, boolean isGetter, Field field) {
        CallerImpl setterCaller;
        CallerImpl getterCaller;
        PropertyDescriptor descriptor = accessor.getProperty().getDescriptor();
        DeclarationDescriptor containingDeclaration = descriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
        boolean isCompanionField = false;
        boolean isStatic = false;
        // A field of a companion object counts as a companion field when the outer declaration is
        // neither an interface nor an annotation class, or when the deserialized property's proto
        // marks it as moved from an interface companion. Companion fields take the non-static path
        // even if the Java field is static.
        if (DescriptorUtils.isCompanionObject(containingDeclaration)) {
            DeclarationDescriptor outerDeclaration = containingDeclaration.getContainingDeclaration();
            if ((!DescriptorUtils.isInterface(outerDeclaration) && !DescriptorUtils.isAnnotationClass(outerDeclaration)) || ((descriptor instanceof DeserializedPropertyDescriptor) && JvmProtoBufUtil.isMovedFromInterfaceCompanion(((DeserializedPropertyDescriptor) descriptor).getProto()))) {
                isCompanionField = true;
            }
        }
        // Only a static field outside that companion case reaches the static branches below.
        if (!isCompanionField && Modifier.isStatic(field.getModifiers())) {
            isStatic = true;
        }
        if (!isStatic) {
            if (isGetter) {
                if (accessor.isBound()) {
                    // Bound instance accessors carry the receiver from getDispatchReceiver;
                    // unbound ones are built from the field alone.
                    getterCaller = new CallerImpl.FieldGetter.BoundInstance(field, getDispatchReceiver(accessor));
                } else {
                    getterCaller = new CallerImpl.FieldGetter.Instance(field);
                }
                return getterCaller;
            }
            if (accessor.isBound()) {
                setterCaller = new CallerImpl.FieldSetter.BoundInstance(field, isNonNullableType(accessor), getDispatchReceiver(accessor));
            } else {
                setterCaller = new CallerImpl.FieldSetter.Instance(field, isNonNullableType(accessor));
            }
            return setterCaller;
        } else if (!accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(UtilKt.getJVM_STATIC())) {
            if (isGetter) {
                return new CallerImpl.FieldGetter.Static(field);
            }
            return new CallerImpl.FieldSetter.Static(field, isNonNullableType(accessor));
        } else if (isGetter) {
            if (accessor.isBound()) {
                return new CallerImpl.FieldGetter.BoundJvmStaticInObject(field);
            }
            return new CallerImpl.FieldGetter.JvmStaticInObject(field);
        } else if (accessor.isBound()) {
            return new CallerImpl.FieldSetter.BoundJvmStaticInObject(field, isNonNullableType(accessor));
        } else {
            return new CallerImpl.FieldSetter.JvmStaticInObject(field, isNonNullableType(accessor));
        }
    }

    /**
     * Reads one object from the bytes with Java serialization. An IOException while reading
     * becomes IORuntimeException, and a ClassNotFoundException becomes UtilException.
     */
    public static Object deserialize(byte[] bytes) {
        try {
            ValidateObjectInputStream stream = new ValidateObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return stream.readObject();
            } catch (IOException e) {
                throw new IORuntimeException(e);
            } catch (ClassNotFoundException e2) {
                throw new UtilException(e2);
            }
        } catch (IOException e3) {
            // Catches an IOException thrown while creating the stream, which reads the
            // serialization header first; an empty or truncated array, for example, fails here.
            throw new IORuntimeException(e3);
        }
    }

    /**
     * Unions the classifier names of every scope into one set, so duplicates collapse. If any
     * scope reports null, the whole result is null at once, even when earlier scopes had names. An
     * empty iterable gives an empty set.
     */
    public static final Set<Name> collectNames(Iterable<? extends MemberScope> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        HashSet hashSet = new HashSet();
        Iterator<? extends MemberScope> it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                return hashSet;
            }
            Set<Name> names = it.next().getClassifierNames();
            if (names == null) {
                return null;
            }
            CollectionsKt.addAll(hashSet, names);
        }
    }

    /**
     * Takes the receiver the property is bound to and coerces it to the receiver type expected by
     * the property's descriptor.
     */
    public static final Object getDispatchReceiver(KPropertyImpl.Accessor accessor) {
        Intrinsics.checkNotNullParameter(accessor, "<this>");
        KPropertyImpl property = accessor.getProperty();
        return ValueClassAwareCallerKt.coerceToExpectedReceiverType(property.getBoundReceiver(), property.getDescriptor());
    }

    /**
     * Returns type itself when newArguments is empty and newAnnotations is the same instance as
     * its annotations (reference comparison). An empty list otherwise keeps the current arguments
     * and swaps only the attributes. A non-empty list builds a new simple type with the same
     * constructor and nullability.
     */
    public static final SimpleType substituteSimpleType(SimpleType type, List newArguments, Annotations newAnnotations) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        if (newArguments.isEmpty() && newAnnotations == type.getAnnotations()) {
            return type;
        }
        if (newArguments.isEmpty()) {
            return type.replaceAttributes(TypeAttributesKt.toDefaultAttributes(newAnnotations));
        }
        return KotlinTypeFactory.simpleType(TypeAttributesKt.toDefaultAttributes(newAnnotations), type.getConstructor(), newArguments, type.isMarkedNullable(), null);
    }

    /**
     * Installs a filled rounded rectangle as the view background and returns it. setCornerRadii
     * takes eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left. Each corner gets equal x and y, so topLeft 8 fills slots 0 and 1
     * with 8.
     */
    public static final GradientDrawable setRoundedBackground(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    /**
     * Uses the same corner layout as setRoundedBackground, but the drawable gets an outline
     * instead of a fill.
     */
    public static final GradientDrawable setRoundedStrokeBackground(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        // No fill color is set, so color goes only to the stroke, 2 pixels wide.
        gradientDrawable.setStroke(2, color);
        view.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    public static void makeTag(String str) {
        "agentweb-".concat(str);
    }

    /**
     * Acts as a delegate-style getter: the value comes only from lazyValue.invoke(), and both
     * arguments must be non-null.
     */
    public static final Object invokeLambda(LazyValue lazyValue, PropertyReference property) {
        Intrinsics.checkNotNullParameter(lazyValue, "<this>");
        Intrinsics.checkNotNullParameter(property, "p");
        return lazyValue.invoke();
    }

    /**
     * Tries the Java-specific visibility mapping first and falls back to the general mapping only
     * when that returns null.
     */
    public static final DescriptorVisibility findRegisteredType(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "<this>");
        DescriptorVisibility descriptorVisibility = JavaDescriptorVisibilities.toDescriptorVisibility(visibility);
        return descriptorVisibility == null ? DescriptorVisibilities.toDescriptorVisibility(visibility) : descriptorVisibility;
    }

    /**
     * Wraps each annotation in array order, one ReflectJavaAnnotation per entry, into a list sized
     * to the array up front; an empty array yields an empty list.
     */
    public static final List<ReflectJavaAnnotation> wrapAnnotations(Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        ArrayList arrayList = new ArrayList(annotations.length);
        int length = annotations.length;
        int i = 0;
        while (i < length) {
            Annotation annotation = annotations[i];
            i++;
            arrayList.add(new ReflectJavaAnnotation(annotation));
        }
        return arrayList;
    }

    /**
     * Writes obj with Java serialization into an in-memory buffer and returns the bytes. Anything
     * not Serializable, null included, yields null rather than an exception, and a write failure
     * becomes IORuntimeException.
     */
    public static byte[] serialize(Object obj) {
        if (!(obj instanceof Serializable)) {
            return null;
        }
        FastByteArrayOutputStream buffer = new FastByteArrayOutputStream();
        Serializable[] serializables = {(Serializable) obj};
        try {
            ObjectOutputStream stream;
            if ((Object) buffer instanceof ObjectOutputStream) {
                stream = (ObjectOutputStream) (Object) buffer;
            } else {
                stream = new ObjectOutputStream(buffer);
            }
            for (Serializable serializable : serializables) {
                if (serializable != null) {
                    stream.writeObject(serializable);
                }
            }
            // The flush pushes data held inside ObjectOutputStream into the byte buffer; without
            // it toByteArray could miss the end of the stream.
            stream.flush();
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
        return buffer.toByteArray();
    }

    /**
     * Mask value 1 replaces newArguments with the type's own arguments, and value 2 replaces
     * newAnnotations with its own annotations. With mask 2 and an empty list, for example, the
     * annotations are the same instance, so substituteSimpleType returns type itself.
     */
    public static SimpleType substituteSimpleTypeWithDefaults(SimpleType type, List newArguments, Annotations newAnnotations, int mask) {
        if ((mask & 1) != 0) {
            newArguments = type.getArguments();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        return substituteSimpleType(type, newArguments, newAnnotations);
    }

    public static KotlinType substituteKotlinType(KotlinType type, List newArguments, Annotations newAnnotations, int mask) {
        // This uses the same mask bits as substituteSimpleTypeWithDefaults. The upper bound of a
        // flexible type uses newArguments too.
        if ((mask & 1) != 0) {
            newArguments = type.getArguments();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List upperBoundArguments = newArguments;
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(upperBoundArguments, "newArgumentsForUpperBound");
        // The type is rebuilt only when the arguments are non-empty and a different list instance
        // from the type's, or when the annotations are a different instance. With mask 3 both come
        // from type itself, so the condition is false and type is returned unchanged.
        if ((!newArguments.isEmpty() && newArguments != type.getArguments()) || newAnnotations != type.getAnnotations()) {
            UnwrappedType unwrapped = type.unwrap();
            // A flexible type is rebuilt bound by bound through substituteSimpleType and then
            // recombined, and a simple type is substituted directly; any other unwrapped form
            // throws.
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrapped;
                type = KotlinTypeFactory.flexibleType(substituteSimpleType(flexibleType.getLowerBound(), newArguments, newAnnotations), substituteSimpleType(flexibleType.getUpperBound(), upperBoundArguments, newAnnotations));
            } else if (unwrapped instanceof SimpleType) {
                type = substituteSimpleType((SimpleType) unwrapped, newArguments, newAnnotations);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return type;
    }

    /**
     * True when the property's declared type is not nullable; the field setter callers receive
     * this flag.
     */
    public static final boolean isNonNullableType(KPropertyImpl.Accessor accessor) {
        return !TypeUtils.isNullableType(accessor.getProperty().getDescriptor().getType());
    }

    /**
     * Converts through the registry returned by ConverterRegistry.getInstance(). With quietly
     * true, any Exception yields defaultValue; otherwise it propagates unchanged. Errors that are
     * not Exceptions pass through in both modes.
     */
    public static Object convertValue(Type type, Object value, Object defaultValue, boolean quietly) {
        ConverterRegistry instance = ConverterRegistry.getInstance();
        try {
            return instance.convert(type, value, defaultValue);
        } catch (Exception e) {
            if (quietly) {
                return defaultValue;
            }
            throw e;
        }
    }
}
