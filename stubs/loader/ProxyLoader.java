// Stand-in for a Glide ModelLoader that hands on to a model holder.
package loader;

public class ProxyLoader implements DataLoader {
    public final ModelHolder holder;

    public ProxyLoader(int kind, ModelHolder holder) {
        this.holder = holder;
    }
}
