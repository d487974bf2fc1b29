/*
 * Keeps a name string for an environment and returns it from toString; the single PRODUCTION
 * instance is created once when the class loads.
 */
package config.environment;

public final class Environment2 {


    public static final Environment2 PRODUCTION;
    public final String name;


    static {
        Environment2 environment2 = new Environment2("PRODUCTION");
        PRODUCTION = environment2;
    }

    public Environment2(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
