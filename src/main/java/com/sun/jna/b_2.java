/*
 * Wraps one of two operations as a java.util.function.Function chosen by the selector a. Selector
 * 0 passes the stored class and the argument class to Structure.a. Any other selector returns a
 * pipeline rebuilt from the stored one, whose source value carries the argument binary.
 */
package com.sun.jna;

import app.media.LogFormat;

import java.util.List;

import me.Binary;
import me.Config;
import me.Locator;
import me.Options;
import me.Pipeline;
import me.PipelineBuilder;
import me.Source;
import me.SourceBuilder;
import me.SourceImpl;
import me.SourceValue;

public final class b_2 implements java.util.function.Function {
    /**
     * Only 0 selects the Structure.a call, and every other value selects the pipeline branch.
     */
    public final int a;
    /**
     * Cast to Class when a is 0 and to Pipeline otherwise, so a target of the wrong type fails
     * with ClassCastException inside apply.
     */
    public final Object b;

    public b_2(int selector, Object target) {
        a = selector;
        b = target;
    }

    @Override
    public final Object apply(Object param) {
        switch (this.a) {
            case 0:
                return Structure.a((Class) b, (Class) param);
            default:
                {
                    // Rebuilds the pipeline with its source's binary replaced by the given one
                    Pipeline pipeline = (Pipeline) b;
                    Binary binary = (Binary) param;
                    PipelineBuilder pipelineBuilder = pipeline.toBuilder();
                    Source source = pipeline.source;
                    SourceBuilder sourceBuilder = source.toBuilder();
                    SourceValue value = (SourceValue) ((SourceImpl) source).value;
                    List items = value.items;
                    Locator locator = value.locator;
                    Options options = value.options;
                    Config config = value.config;
                    List binaries = value.binaries;
                    // A null binaries list aborts with IllegalStateException naming the missing
                    // binaries property, before any new value is built.
                    if (binaries == null) {
                        StringBuilder missing = new StringBuilder();
                        if (binaries == null) {
                            missing.append(" binaries");
                        }
                        throw new IllegalStateException(LogFormat.concat("Missing required properties:", missing));
                    }
                    // Items, locator, options, config and binaries are copied from the old value,
                    // and only the fourth constructor argument comes from the parameter.
                    sourceBuilder.value = new SourceValue(items, locator, options, binary, config, binaries);
                    pipelineBuilder.source = sourceBuilder.build();
                    return pipelineBuilder.build();
                }
        }
    }
}
