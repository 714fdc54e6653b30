package app.reflect;

import cn.hutool.core.convert.Convert;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converts values to a type: a custom converter registered for the type wins, any other
 * conversion is hutool's. Converters declared as services are registered on creation.
 */
public final class ConverterRegistry {
    private static final ConverterRegistry INSTANCE = new ConverterRegistry();

    private final Map<Type, Converter<?>> customConverters = new ConcurrentHashMap<>();

    private ConverterRegistry() {
        ServiceLoader.load(Converter.class).forEach(new ConverterRegistrar(this));
    }

    public static ConverterRegistry getInstance() {
        return INSTANCE;
    }

    public ConverterRegistry putCustom(Type type, Converter<?> converter) {
        customConverters.put(type, converter);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T convert(Type type, Object value, T defaultValue) {
        Converter<T> custom = (Converter<T>) customConverters.get(type);
        if (custom != null) {
            return custom.convert(value, defaultValue);
        }
        return Convert.convertWithCheck(type, value, defaultValue, false);
    }
}
