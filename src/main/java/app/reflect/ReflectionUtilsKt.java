package app.reflect;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.compose.ui.unit.Dp;

import annotations.Annotations;

import calls.Caller;
import calls.CallerImpl;
import calls.ThrowingCaller;
import calls.UnderlyingValueCaller;

import checks.Checks;

import collections.CollectionUtils;

import descriptors.ClassKind;
import descriptors.DeclarationDescriptor;
import descriptors.DescriptorVisibilities;
import descriptors.DescriptorVisibility;
import descriptors.PropertyDescriptor;
import descriptors.Visibility;

import deserialization.DeserializedPropertyDescriptor;

import exceptions.UnmatchedBranchException;

import internal.InternalUtils;

import io.ByteArrayBuffer;
import io.CustomObjectInputStream;
import io.IORuntimeException;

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

import jvm.JvmProtoBufUtil;
import jvm.MemberSignature;

import lang.ClassMapping;

import name.FqName;
import name.Name;

import proto.JvmProtoBuf;

import reflection.PropertyReference;

import resolve.DescriptorUtils;
import resolve.InlineClassUtils;

import runtime.DeclarationContainerImpl;
import runtime.FunctionSignature;
import runtime.PropertyImpl;
import runtime.PropertySignature;
import runtime.ReflectionConstants;
import runtime.ReflectionInternalError;
import runtime.RuntimeTypeMapper;

import scopes.MemberScope;

import app.concurrent.LazyValue;

import structure.JavaAnnotationWrapper;
import structure.ReflectClassUtils;

import types.FlexibleType;
import types.KotlinType;
import types.KotlinTypeFactory;
import types.SimpleType;
import types.TypeUtils;
import types.UnwrappedType;

import util.UtilException;

import visibility.VisibilityMapping;

import web.WebConfig;

public final class ReflectionUtilsKt {
    public static String asString(Object value) {
        // A failed conversion returns null here instead of throwing.
        String s = (String) convertValue(String.class, value, null, true);
        return s;
    }

    public static final JavaAnnotationWrapper findAnnotation(Annotation[] annotations, FqName fqName) {
        JavaAnnotationWrapper wrapper = null;
        Annotation found = null;
        Checks.checkNotNullParameter(annotations, "<this>");
        Checks.checkNotNullParameter(fqName, "fqName");
        int length = annotations.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Annotation annotation = annotations[i];
            // Matching is by the fully qualified name of the annotation class. The first match
            // wins, and null is returned when nothing matches, including for an empty array.
            if (Checks.areEqual(ReflectClassUtils.getClassId(ClassMapping.getJavaClass(ClassMapping.getAnnotationClass(annotation))).asSingleFqName(), fqName)) {
                found = annotation;
                break;
            }
            i++;
        }
        if (found != null) {
            wrapper = new JavaAnnotationWrapper(found);
        }
        return wrapper;
    }

    public static final SimpleType asSimpleType(KotlinType type) {
        Checks.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        // Any unwrapped type that is not a SimpleType, such as a flexible type, makes this throw
        // IllegalStateException.
        SimpleType simpleType = unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(Checks.stringPlus("This is should be simple type: ", type).toString());
    }

    public static Object convertTo(Class cls, Object value) {
        // Unlike asString, conversion failures propagate to the caller.
        return convertValue(cls, value, null, false);
    }

    public static final Caller createPropertyCaller(PropertyImpl.Accessor accessor, boolean isGetter) {
        DeclarationContainerImpl.Companion companion = DeclarationContainerImpl.Companion;
        Caller caller;
        JvmProtoBuf.MethodSignatureProto accessorSignature = null;
        Method javaMethod = null;
        Caller result = null;
        // Local properties have no accessors to look up, so they get a caller that throws when
        // used.
        if (DeclarationContainerImpl.LOCAL_PROPERTY_SIGNATURE.matches(accessor.getProperty().signature)) {
            caller = ThrowingCaller.INSTANCE;
        } else {
            RuntimeTypeMapper typeMapper = RuntimeTypeMapper.INSTANCE;
            PropertySignature signature = RuntimeTypeMapper.mapPropertySignature(accessor.getProperty().getDescriptor());
            if (signature instanceof PropertySignature.KotlinProperty) {
                PropertySignature.KotlinProperty kotlinProperty = (PropertySignature.KotlinProperty) signature;
                JvmProtoBuf.PropertySignatureProto propertySignature = kotlinProperty.signatureProto;
                if (isGetter) {
                    if (propertySignature.hasGetter()) {
                        accessorSignature = propertySignature.getGetter();
                    }
                } else if (propertySignature.hasSetter()) {
                    accessorSignature = propertySignature.getSetter();
                }
                Method method = null;
                // Lookup order is the accessor method from the proto signature, then the unbox
                // method of an internal underlying inline-class property, then the backing field.
                // If none applies, a ReflectionInternalError is thrown.
                if (accessorSignature != null) {
                    method = accessor.getProperty().container.findMethodBySignature(kotlinProperty.nameResolver.getString(accessorSignature.getName()), kotlinProperty.nameResolver.getString(accessorSignature.getDesc()));
                }
                if (method == null) {
                    if (InlineClassUtils.isUnderlyingPropertyOfInlineClass(accessor.getProperty().getDescriptor()) && Checks.areEqual(accessor.getProperty().getDescriptor().getVisibility(), DescriptorVisibilities.INTERNAL)) {
                        Class<?> inlineClass = InternalUtils.toInlineClass(accessor.getProperty().getDescriptor().getContainingDeclaration());
                        if (inlineClass != null) {
                            Method unboxMethod = InternalUtils.getUnboxMethod(inlineClass, accessor.getProperty().getDescriptor());
                            if (accessor.isBound()) {
                                result = new UnderlyingValueCaller.Bound(unboxMethod, getDispatchReceiver(accessor));
                            } else {
                                result = new UnderlyingValueCaller.Unbound(unboxMethod);
                            }
                        } else {
                            throw new ReflectionInternalError(android.support.v4.media.d_2.b("Underlying property of inline class ").append(accessor.getProperty()).append(" should have a field").toString());
                        }
                    } else {
                        Field field = (Field) accessor.getProperty().javaField.invoke();
                        if (field != null) {
                            result = createFieldAccessor(accessor, isGetter, field);
                        } else {
                            throw new ReflectionInternalError(Checks.stringPlus("No accessors or field is found for property ", accessor.getProperty()));
                        }
                    }
                } else {
                    if (!Modifier.isStatic(method.getModifiers())) {
                        if (accessor.isBound()) {
                            result = new CallerImpl.MethodCaller.BoundInstance(method, getDispatchReceiver(accessor));
                        } else {
                            result = new CallerImpl.MethodCaller.Instance(method);
                        }
                    } else if (accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(ReflectionConstants.JVM_STATIC)) {
                        if (accessor.isBound()) {
                            result = (new CallerImpl.MethodCaller.BoundJvmStaticInObject(method));
                        } else {
                            result = (new CallerImpl.MethodCaller.JvmStaticInObject(method));
                        }
                    } else {
                        if (accessor.isBound()) {
                            result = (new CallerImpl.MethodCaller.BoundStatic(method, getDispatchReceiver(accessor)));
                        } else {
                            result = (new CallerImpl.MethodCaller.Static(method));
                        }
                    }
                }
            } else if (signature instanceof PropertySignature.JavaField) {
                result = createFieldAccessor(accessor, isGetter, ((PropertySignature.JavaField) signature).field);
            } else if (signature instanceof PropertySignature.JavaMethodProperty) {
                if (isGetter) {
                    javaMethod = ((PropertySignature.JavaMethodProperty) signature).getterMethod;
                } else {
                    PropertySignature.JavaMethodProperty methodProperty = (PropertySignature.JavaMethodProperty) signature;
                    javaMethod = methodProperty.setterMethod;
                    // A Java method property may have no setter, and asking for one then fails
                    // instead of yielding a caller.
                    if (javaMethod == null) {
                        throw new ReflectionInternalError(Checks.stringPlus("No source found for setter of Java method property: ", methodProperty.getterMethod));
                    }
                }
                if (accessor.isBound()) {
                    result = new CallerImpl.MethodCaller.BoundInstance(javaMethod, getDispatchReceiver(accessor));
                } else {
                    result = new CallerImpl.MethodCaller.Instance(javaMethod);
                }
            } else if (signature instanceof PropertySignature.MappedKotlinProperty) {
                FunctionSignature.KotlinFunction functionSignature;
                if (isGetter) {
                    functionSignature = ((PropertySignature.MappedKotlinProperty) signature).getterSignature;
                } else {
                    functionSignature = ((PropertySignature.MappedKotlinProperty) signature).setterSignature;
                    if (functionSignature == null) {
                        throw new ReflectionInternalError(Checks.stringPlus("No setter found for property ", accessor.getProperty()));
                    }
                }
                DeclarationContainerImpl container = accessor.getProperty().container;
                MemberSignature.Method memberSignature = functionSignature.signature;
                Method accessorMethod = container.findMethodBySignature(memberSignature.name, memberSignature.desc);
                if (accessorMethod != null) {
                    Modifier.isStatic(accessorMethod.getModifiers());
                    // This branch returns directly, so its caller is never wrapped by
                    // createInlineClassAwareCaller at the end.
                    if (accessor.isBound()) {
                        return new CallerImpl.MethodCaller.BoundInstance(accessorMethod, getDispatchReceiver(accessor));
                    }
                    return new CallerImpl.MethodCaller.Instance(accessorMethod);
                } else {
                    throw new ReflectionInternalError(Checks.stringPlus("No accessor found for property ", accessor.getProperty()));
                }
            } else {
                throw new UnmatchedBranchException();
            }
            caller = InternalUtils.createInlineClassAwareCaller(result, accessor.getDescriptor(), false);
        }
        return caller;
    }

    public static final CallerImpl createFieldAccessor(PropertyImpl.Accessor accessor, boolean isGetter, Field field) {
        CallerImpl setterCaller;
        CallerImpl getterCaller;
        PropertyDescriptor descriptor = accessor.getProperty().getDescriptor();
        DeclarationDescriptor containingDeclaration = descriptor.getContainingDeclaration();
        Checks.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
        boolean isCompanionField = false;
        boolean isStatic = false;
        if (DescriptorUtils.isCompanionObject(containingDeclaration)) {
            DeclarationDescriptor outerDeclaration = containingDeclaration.getContainingDeclaration();
            // The property counts as a companion field when its companion belongs to a class that
            // is neither an interface nor an annotation class, or when its proto is flagged as
            // moved from an interface companion. Such a field is then read and written like an
            // instance field.
            if ((!DescriptorUtils.isKindOf(outerDeclaration, ClassKind.INTERFACE) && !DescriptorUtils.isAnnotationClass(outerDeclaration)) || ((descriptor instanceof DeserializedPropertyDescriptor) && JvmProtoBufUtil.isMovedFromInterfaceCompanion(((DeserializedPropertyDescriptor) descriptor).proto))) {
                isCompanionField = true;
            }
        }
        // Only a static field outside that companion case takes the static branches, so isStatic
        // stays false for a companion field even when the field itself is static.
        if (!isCompanionField && Modifier.isStatic(field.getModifiers())) {
            isStatic = true;
        }
        if (!isStatic) {
            if (isGetter) {
                if (accessor.isBound()) {
                    getterCaller = new CallerImpl.FieldGetter.BoundInstance(field, getDispatchReceiver(accessor));
                } else {
                    getterCaller = new CallerImpl.FieldGetter.Instance(field);
                }
                return getterCaller;
            }
            if (accessor.isBound()) {
                // Setters are given the non-nullability of the property type from
                // isNonNullableType.
                setterCaller = new CallerImpl.FieldSetter.BoundInstance(field, isNonNullableType(accessor), getDispatchReceiver(accessor));
            } else {
                setterCaller = new CallerImpl.FieldSetter.Instance(field, isNonNullableType(accessor));
            }
            return setterCaller;
        } else if (!accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(ReflectionConstants.JVM_STATIC)) {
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

    public static Object deserialize(byte[] bytes) {
        try {
            // IO failures, including those while opening the stream, surface as
            // IORuntimeException, and an unknown class surfaces as UtilException.
            CustomObjectInputStream stream = new CustomObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return stream.readObject();
            } catch (IOException e) {
                throw new IORuntimeException(e);
            } catch (ClassNotFoundException e2) {
                throw new UtilException(e2);
            }
        } catch (IOException e3) {
            throw new IORuntimeException(e3);
        }
    }

    public static final Set<Name> collectNames(Iterable<? extends MemberScope> iterable) {
        Checks.checkNotNullParameter(iterable, "<this>");
        HashSet hashSet = new HashSet();
        Iterator<? extends MemberScope> it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                return hashSet;
            }
            Set<Name> names = it.next().getClassifierNames();
            // This returns null as soon as any scope reports null classifier names, dropping the
            // names gathered so far. Duplicates across scopes collapse in the set.
            if (names == null) {
                return null;
            }
            CollectionUtils.addAll(hashSet, names);
        }
    }

    public static final Object getDispatchReceiver(PropertyImpl.Accessor accessor) {
        Checks.checkNotNullParameter(accessor, "<this>");
        PropertyImpl property = accessor.getProperty();
        // The raw bound receiver is coerced to the receiver type the descriptor expects before any
        // caller uses it.
        return InternalUtils.coerceToExpectedReceiverType(property.rawBoundReceiver, property.getDescriptor());
    }

    public static final SimpleType substituteSimpleType(SimpleType type, List newArguments, Annotations newAnnotations) {
        Checks.checkNotNullParameter(type, "<this>");
        Checks.checkNotNullParameter(newArguments, "newArguments");
        Checks.checkNotNullParameter(newAnnotations, "newAnnotations");
        // Annotations are compared by identity, so an equal but distinct Annotations object still
        // produces a new type. An empty argument list means the current arguments are kept and
        // only the annotations change.
        if (newArguments.isEmpty() && newAnnotations == type.getAnnotations()) {
            return type;
        }
        if (newArguments.isEmpty()) {
            return type.replaceAnnotations(newAnnotations);
        }
        // The constructor and nullability are kept, and only the arguments and annotations are
        // replaced.
        return KotlinTypeFactory.simpleType(newAnnotations, type.getConstructor(), newArguments, type.isMarkedNullable(), null);
    }

    public static final GradientDrawable setRoundedBackground(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        Checks.checkNotNullParameter(view, "<this>");
        // GradientDrawable takes two radii (x, y) per corner in the order top-left, top-right,
        // bottom-right, bottom-left. For example, passing (8, 8, 0, 0) rounds only the top
        // corners.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    public static final GradientDrawable setRoundedStrokeBackground(View view, float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        // No fill color is set, so color goes only to the stroke. Its width is the value 2 cast to
        // int.
        gradientDrawable.setStroke((int) Dp.constructor_impl((float) 2), color);
        view.setBackground(gradientDrawable);
        return gradientDrawable;
    }

    public static void makeTag(String str) {
        String tag = WebConfig.TAG;
        "agentweb-".concat(str);
    }

    public static final Object invokeLambda(LazyValue lazyValue, PropertyReference property) {
        Checks.checkNotNullParameter(lazyValue, "<this>");
        Checks.checkNotNullParameter(property, "p");
        // The property reference is only null-checked, and the value always comes from the lazy
        // value.
        return lazyValue.invoke();
    }

    public static final DescriptorVisibility findRegisteredType(Visibility visibility) {
        Checks.checkNotNullParameter(visibility, "<this>");
        DescriptorVisibility descriptorVisibility = (DescriptorVisibility) VisibilityMapping.visibilities.get(visibility);
        // An entry in VisibilityMapping takes precedence, and otherwise the visibility is
        // converted directly.
        return descriptorVisibility == null ? DescriptorVisibilities.toDescriptorVisibility(visibility) : descriptorVisibility;
    }

    public static final List<JavaAnnotationWrapper> wrapAnnotations(Annotation[] annotations) {
        Checks.checkNotNullParameter(annotations, "<this>");
        // Order and length are preserved, with one wrapper per annotation.
        ArrayList arrayList = new ArrayList(annotations.length);
        int length = annotations.length;
        int i = 0;
        while (i < length) {
            Annotation annotation = annotations[i];
            i++;
            arrayList.add(new JavaAnnotationWrapper(annotation));
        }
        return arrayList;
    }

    public static byte[] serialize(Object obj) {
        // Input that is not Serializable returns null rather than throwing.
        if (!(obj instanceof Serializable)) {
            return null;
        }
        ByteArrayBuffer buffer = new ByteArrayBuffer();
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
            // ObjectOutputStream buffers block data, so it must be flushed before the buffer's
            // bytes are read.
            stream.flush();
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
        return buffer.toByteArray();
    }

    public static SimpleType substituteSimpleTypeWithDefaults(SimpleType type, List newArguments, Annotations newAnnotations, int mask) {
        // Mask bit 1 keeps the current arguments and bit 2 keeps the current annotations. For
        // example, mask 2 replaces the arguments but keeps the annotations.
        if ((mask & 1) != 0) {
            newArguments = type.getArguments();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        return substituteSimpleType(type, newArguments, newAnnotations);
    }

    public static KotlinType substituteKotlinType(KotlinType type, List newArguments, Annotations newAnnotations, int mask) {
        // This uses the same mask bits as substituteSimpleTypeWithDefaults. Bit 4 also makes the
        // upper bound of a flexible type use newArguments.
        if ((mask & 1) != 0) {
            newArguments = type.getArguments();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List upperBoundArguments = (mask & 4) != 0 ? newArguments : null;
        Checks.checkNotNullParameter(type, "<this>");
        Checks.checkNotNullParameter(newArguments, "newArguments");
        Checks.checkNotNullParameter(newAnnotations, "newAnnotations");
        Checks.checkNotNullParameter(upperBoundArguments, "newArgumentsForUpperBound");
        // The type is returned unchanged, still wrapped, when the arguments are empty or are the
        // same list and the annotations are the same object.
        if ((!newArguments.isEmpty() && newArguments != type.getArguments()) || newAnnotations != type.getAnnotations()) {
            UnwrappedType unwrapped = type.unwrap();
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrapped;
                // For a flexible type, both bounds are substituted separately and the type is
                // rebuilt from them.
                type = KotlinTypeFactory.flexibleType(substituteSimpleType(flexibleType.lowerBound, newArguments, newAnnotations), substituteSimpleType(flexibleType.upperBound, upperBoundArguments, newAnnotations));
            } else if (unwrapped instanceof SimpleType) {
                type = substituteSimpleType((SimpleType) unwrapped, newArguments, newAnnotations);
            } else {
                throw new UnmatchedBranchException();
            }
        }
        return type;
    }

    public static final boolean isNonNullableType(PropertyImpl.Accessor accessor) {
        return !TypeUtils.isNullableType(accessor.getProperty().getDescriptor().getType());
    }

    /**
     * With quietly set, any conversion failure returns defaultValue. Otherwise the exception
     * propagates unchanged.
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
