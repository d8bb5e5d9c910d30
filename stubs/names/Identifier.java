// Stand-in for kotlin-reflect's Name.
package names;

public class Identifier {
    private final String name;

    public Identifier(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }
}
