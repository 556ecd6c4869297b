package com.gardatia.chain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Chain<K> {

    Chain<K> add(Step<K> step);

    Runner<K> toRunner();

    Chain<K> then(Function1<? super K, Unit> function);


    final class DefaultImpls {
        // Wraps the function in a step that consumes the input, then hands it to the next step.
        public static <K> Chain<K> then(Chain<K> chain, final Function1<? super K, Unit> function) {
            return chain.add(new Step<K>() {
                @Override
                public final void handle(Runner<? super K> chain, K banana) {
                    function.invoke(banana);
                    chain.dispatch(banana);
                }
            });
        }


    }
}
