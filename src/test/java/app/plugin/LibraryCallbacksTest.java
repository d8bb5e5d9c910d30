/*
 * Exercises PluginHandler, one class whose behaviour is chosen by an int given to its constructor,
 * often together with an object it works on. The tests cover manifest XML parsing, loader and
 * fetcher creation, RecyclerView child and parent bounds, ViewPager2 paging, supertype scopes, an
 * array visitor, a package fragment's text form, releasing entries into a pool, a worker thread
 * pool and component building. Each test builds a handler with the kind and argument its path
 * needs, calls one or two methods, and checks the results by identity or by value.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.load.data.LocalUriFetcher;
import descriptors.ChannelHolder;
import descriptors.ClassSymbol;
import errors.ParseFailure;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;
import layout.LayoutHelper;
import layout.MarginParams;
import loader.DataLoader;
import loader.LoaderAdapter;
import loader.LoaderRegistry;
import loader.ProxyLoader;
import loader.ResourceIdLoader;
import manifest.Manifest;
import names.Identifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import packages.PackageFragment;
import packages.PackageScope;
import pool.PooledEntry;
import readers.ArrayCollector;
import runtime.RuntimeComponent;
import scope.OuterScope;
import services.ServiceLocator;
import source.DataSourceStream;
import threads.WorkerThreadFactory;
import types.ResolvedType;
import types.TypeConstructor;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallbacksTest {
    /**
     * Robolectric's application, used to construct views and to reach real Resources and a
     * ContentResolver.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Wraps the UTF-8 bytes of the text in a DataSourceStream, the input form that parse takes.
     */
    private static DataSourceStream stream(String xml) {
        return new DataSourceStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parseReadsManifestAndFailsOnBrokenXml() throws Exception {
        PluginHandler h = new PluginHandler(0); // default kind: target is the XmlPullParserFactory
        Uri uri = Uri.parse("http://localhost/m.ism/Manifest");
        // A well-formed document yields a Manifest holding the URI as text, the root element's
        // name, and that root's attributes as a map.
        Manifest m = (Manifest) h.parse(uri, stream(
                "<SmoothStreamingMedia MajorVersion=\"2\" Duration=\"100\"><StreamIndex/></SmoothStreamingMedia>"));
        assertEquals(uri.toString(), m.uri);
        assertEquals("SmoothStreamingMedia", m.root);
        assertEquals(Map.of("MajorVersion", "2", "Duration", "100"), m.attributes);
        // the error sits past the root element, so only a full read finds it
        assertThrows(ParseFailure.class, () -> h.parse(uri, stream("<a><b></a>")));
    }

    @Test
    public void loadersAndFetcher() {
        LoaderRegistry registry = new LoaderRegistry();
        DataLoader uriLoader = new DataLoader() { };
        // Must come before createLoader at kind 20, which takes this Uri-to-InputStream loader out
        // of the registry.
        registry.register(Uri.class, InputStream.class, uriLoader);
        // Kind 19: createLoader returns a ProxyLoader whose holder is this handler's own target.
        PluginHandler models = new PluginHandler(19);
        assertSame(models.target, ((ProxyLoader) models.createLoader(registry)).holder);

        Resources res = ctx.getResources();
        // Kind 20 with Resources: the ResourceIdLoader keeps both the Resources and the registered
        // Uri loader by identity.
        ResourceIdLoader ids = (ResourceIdLoader) new PluginHandler(20, res).createLoader(registry);
        assertSame(res, ids.resources);
        assertSame(uriLoader, ids.uriLoader);
        ContentResolver resolver = ctx.getContentResolver();
        // Kind 21 with a ContentResolver: the handler is both the factory inside the LoaderAdapter
        // and the maker of fetchers.
        PluginHandler local = new PluginHandler(21, resolver);
        assertSame(local, ((LoaderAdapter) local.createLoader(registry)).factory);
        Uri uri = Uri.parse("content://localhost/img/1");
        // createFetcher builds a LocalUriFetcher over the handler's resolver and the given URI,
        // keeping both by identity.
        LocalUriFetcher fetcher = (LocalUriFetcher) local.createFetcher(uri);
        assertSame(resolver, fetcher.resolver);
        assertSame(uri, fetcher.uri);
    }

    @Test
    public void listBoundsComeFromViewsAndRemoveChild() {
        RecyclerView rv = new RecyclerView(ctx);
        // Left padding 10, right padding 20; with margins 3 and 4 and the 200-wide layout below,
        // first is placed from x 13 to x 176.
        rv.setPadding(10, 0, 20, 0);
        View first = new View(ctx), second = new View(ctx);
        MarginParams lp = new MarginParams(50, 50);
        lp.setMargins(3, 0, 4, 0);
        first.setLayoutParams(lp);
        rv.addView(first);
        // Second has zero margins; it is only there to show which child removal leaves behind.
        rv.addView(second, new MarginParams(50, 50));
        // Measure and layout must run first, or every child edge would still be 0 and the bound
        // checks would prove nothing.
        rv.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 200, 100);

        // Through a LayoutHelper, childStart subtracts the left margin and childEnd adds the right
        // one, so both land on the padding edges 10 and 180, the same values parentStart and
        // parentEnd report.
        PluginHandler h = new PluginHandler(0, new LayoutHelper(rv));
        assertSame(first, h.childAt(0));
        assertEquals(13 - 3, h.childStart(first));   // left edge 10+3
        assertEquals(176 + 4, h.childEnd(first));    // right edge 200-20-4
        assertEquals(10, h.parentStart());
        assertEquals(200 - 20, h.parentEnd());

        // Here the RecyclerView itself is the argument; removing index 0 drops first and shifts
        // second down to index 0.
        new PluginHandler(0, rv).removeChildAt(0);
        assertEquals(1, rv.getChildCount());
        assertSame(second, rv.getChildAt(0));
    }

    @Test
    public void pagerMovesOnlyWhenUserInputEnabled() {
        ViewPager2 pager = new ViewPager2(ctx);
        pager.setCurrentItemInternal(2, false);
        // The pager is the owner inside the ChannelHolder; the null messenger, name and codec are
        // not needed for perform to page.
        PluginHandler h = new PluginHandler(0, new ChannelHolder(null, null, null, pager, 0));
        // While user input is enabled, perform moves one item forward, from 2 to 3.
        h.perform(pager);
        assertEquals(3, pager.getCurrentItem());
        // With input disabled, the same call leaves the item at 3.
        pager.userInputEnabled = false;
        h.perform(pager);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void neighborsAreScopesOfDeclaredSupertypes() {
        ClassSymbol a = new ClassSymbol(List.of()), b = new ClassSymbol(List.of());
        // A supertype whose constructor has no declared class; it must contribute no scope.
        ResolvedType undeclared = new ResolvedType(new TypeConstructor(List.of(), null));
        ClassSymbol c = new ClassSymbol(List.of(new ResolvedType(a.typeConstructor()), undeclared,
                new ResolvedType(b.typeConstructor())));
        PackageScope sa = new PackageScope(), sb = new PackageScope();
        // c's supertypes are looked up in their declared order, so the result lists sa before sb
        // whatever order Map.of iterates in.
        PluginHandler h = new PluginHandler(0, new OuterScope(Map.of(a, sa, b, sb)));
        assertEquals(List.of(sa, sb), h.getNeighbors(c));
    }

    @Test
    public void visitArrayCollectsOnlyB() {
        PluginHandler h = new PluginHandler(0, null);
        // Only the name b gets an ArrayCollector, tied back to this handler; any other name gets
        // null.
        assertSame(h, ((ArrayCollector) h.visitArray(new Identifier("b"))).owner);
        assertNull(h.visitArray(new Identifier("c")));
    }

    @Test
    public void packageFragmentPrintsClassNames() {
        // The TreeMap keeps class names sorted, so the printed list after the package name is
        // always X then Y.
        PackageFragment fragment = new PackageFragment("a.b", () -> new TreeMap<>(Map.of("X", 1, "Y", 2)));
        assertEquals("a.b: [X, Y]", new PluginHandler(fragment).toString());
    }

    @Test
    public void releaseClearsEntryIntoPool() {
        // Kind 28: the target is an ArrayDeque acting as the pool.
        PluginHandler h = new PluginHandler(28);
        PooledEntry e = new PooledEntry();
        e.key = "k";
        e.value = "v";
        // release clears both fields before the entry goes into the pool; with a single entry, the
        // deque's head is that same object.
        h.release(e);
        assertTrue(e.key == null && e.value == null);
        assertSame(e, ((ArrayDeque<?>) h.target).peek());
    }

    @Test
    public void poolRunsTasksOnFactoryThreads() throws Exception {
        // Built from a thread factory, the target is a ThreadPoolExecutor whose threads come from
        // it, so the first thread is named by the prefix plus 1.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) new PluginHandler(new WorkerThreadFactory("w-")).target;
        try {
            assertEquals("w-1", pool.submit(() -> Thread.currentThread().getName()).get());
        } finally {
            // Shut down in finally, so the pool's threads end even when the assertion fails.
            pool.shutdown();
        }
    }

    @Test
    public void getBuildsComponentFromLocator() {
        // Every field is set so each can be checked by identity; get passes all seven into the
        // RuntimeComponent unchanged.
        ServiceLocator l = new ServiceLocator();
        l.sourceProvider = new inject.DependencyProvider();
        l.storeProvider = new inject.DependencyProvider();
        l.schedulerProvider = new inject.DependencyProvider();
        l.uploadProvider = new inject.DependencyProvider();
        l.startConfig = new runtime.CameraConfig();
        l.endConfig = new runtime.CameraConfig();
        l.settings = new config.ComponentSettings();
        RuntimeComponent rc = (RuntimeComponent) new PluginHandler(0, l).get();
        assertTrue(rc.sourceProvider == l.sourceProvider && rc.storeProvider == l.storeProvider
                && rc.schedulerProvider == l.schedulerProvider && rc.uploadProvider == l.uploadProvider);
        assertTrue(rc.startConfig == l.startConfig && rc.endConfig == l.endConfig && rc.settings == l.settings);
    }
}
