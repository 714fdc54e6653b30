/*
 * Registers each converter it receives as a custom converter in the given registry, keyed by the
 * first generic type argument of the converter's class.
 */
package app.reflect;

import cn.hutool.core.util.TypeUtil;

import java.util.function.Consumer;

import java.lang.reflect.Type;
import java.util.Objects;

public final class ConverterRegistrar implements Consumer {
    public final ConverterRegistry registry;

    public ConverterRegistrar(ConverterRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void accept(Object obj) {
        // A wrong argument type fails this cast, and a null registry fails the next check, both
        // before the try, so neither error is swallowed.
        Converter converter = (Converter) obj;
        ConverterRegistry registry = this.registry;
        Objects.requireNonNull(registry);
        try {
            // A converter whose class declares no type argument yields null here and is not
            // registered.
            Type type = TypeUtil.getTypeArgument(converter == null ? null : converter.getClass(), 0);
            if (type != null) {
                registry.putCustom(type, converter);
            }
        } catch (Exception e) {
            // A converter that cannot be registered is skipped
        }
    }
}
