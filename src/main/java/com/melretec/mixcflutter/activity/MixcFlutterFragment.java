package com.melretec.mixcflutter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.idlefish.flutterboost.containers.a;
import com.idlefish.flutterboost.f;
import com.melretec.basecommonlib.page.BaseFragment;

import io.flutter.embedding.android.FlutterEngineConfigurator;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.FlutterView.RenderMode;
import io.flutter.embedding.android.FlutterView.TransparencyMode;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.plugin.platform.PlatformPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts Flutter content in a BaseFragment. Lifecycle and host events go to a delegate that exists
 * from onAttach to onDetach. The interface methods read their configuration back from the argument
 * bundle written by Builder.
 */
public class MixcFlutterFragment extends BaseFragment implements com.idlefish.flutterboost.containers.a.a_2{


  private static final String LOG_TAG = "NewFlutterFragment";
  protected static final String DART_ENTRYPOINT_KEY = "dart_entrypoint";
  protected static final String INITIAL_ROUTE_KEY = "initial_route";
  protected static final String APP_BUNDLE_PATH_KEY = "app_bundle_path";
  protected static final String INITIALIZATION_ARGS_KEY = "initialization_args";
  protected static final String FLUTTERVIEW_RENDER_MODE_KEY = "flutterview_render_mode";
  protected static final String FLUTTERVIEW_TRANSPARENCY_MODE_KEY = "flutterview_transparency_mode";
  protected static final String SHOULD_ATTACH_ENGINE_KEY = "should_attach_engine_to_activity";
  protected static final String CACHED_ENGINE_ID_KEY = "cached_engine_id";
  protected static final String DESTROY_ENGINE_WITH_FRAGMENT_KEY = "destroy_engine_with_fragment";

  protected static final String URL_KEY = "url";
  protected static final String PARAMS_KEY = "params";


  public MixcFlutterFragment() {
    // Ensure that we at least have an empty Bundle of arguments so that we don't
    // need to continually check for null arguments before grabbing one.
    setArguments(new Bundle());
  }


  /**
   * The default Builder creates a FlutterFragment.class instance, with an empty url and an empty
   * params map.
   */
  public static FlutterFragment createFragment() {
    return new MixcFlutterFragment.Builder().build();
  }

  public static MixcFlutterFragment.Builder builder() {
    return new MixcFlutterFragment.Builder();
  }


  /**
   * Builder that creates a new {@code FlutterFragment} (or a subclass) with {@code Bundle} arguments
   * that correspond to the values set on this {@code Builder}.
   */
  public static class Builder {
    private FlutterShellArgs shellArgs = null;
    private FlutterView.RenderMode renderMode = FlutterView.RenderMode.surface;
    private FlutterView.TransparencyMode transparencyMode = FlutterView.TransparencyMode.transparent;
    /**
     * No setter changes this, so every built bundle stores true under
     * DESTROY_ENGINE_WITH_FRAGMENT_KEY.
     */
    private boolean destroyEngineWithFragment =  true;


    /**
     * Non-null defaults mean buildArguments always writes both URL_KEY and PARAMS_KEY, which j()
     * and k() read.
     */
    private String url = "";
    private Map params = new HashMap();

    /**
     * The class must have a no-arg constructor, because build calls getDeclaredConstructor().
     */
    private final Class<? extends FlutterFragment> fragmentClass;

    /**
     * Constructs a new {@code Builder} with default values.
     */
    public Builder() {
      fragmentClass = FlutterFragment.class;
    }


    public Builder(Class<? extends FlutterFragment> fragmentClass) {
      this.fragmentClass = fragmentClass;
    }

    /**
     * @param shellArgs Command line arguments stored in the fragment's arguments.
     */
    public Builder setShellArgs(FlutterShellArgs shellArgs) {
      this.shellArgs = shellArgs;
      return this;
    }

    /**
     * Specifies the {@link RenderMode} of the {@link FlutterView}.
     *
     * <p>The default value is {@link RenderMode#surface}.
     */
    public Builder setRenderMode(RenderMode renderMode) {
      this.renderMode = renderMode;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setParams(Map params) {
      this.params = params;
      return this;
    }

    /**
     * Specifies the {@link TransparencyMode} of the {@link FlutterView}.
     *
     * <p>The default value is {@link TransparencyMode#transparent}
     */
    public Builder setTransparencyMode(TransparencyMode transparencyMode) {
      this.transparencyMode = transparencyMode;
      return this;
    }



    /**
     * Creates a {@link Bundle} of arguments that are assigned to the new fragment.
     *
     * Subclasses of {@code Builder} should override this method to ensure that their new
     * {@code Builder} subclasses are honored.
     */
    protected Bundle buildArguments() {
      Bundle arguments = new Bundle();

      if (shellArgs != null) {
        arguments.putStringArray(
                MixcFlutterFragment.INITIALIZATION_ARGS_KEY, shellArgs.toArray());
      }

      // Params are wrapped so they can go into the Bundle as a Serializable. k() casts back to
      // this same type.
      BoostFlutterActivity.SerializableMap map = new BoostFlutterActivity.SerializableMap();
      map.setMap(params);

      arguments.putString(MixcFlutterFragment.URL_KEY, url);
      arguments.putSerializable(MixcFlutterFragment.PARAMS_KEY, map);

      // A null mode falls back to surface, so e() always finds a constant name it can pass to
      // valueOf.
      arguments.putString(
              FLUTTERVIEW_RENDER_MODE_KEY,
              (renderMode != null ? renderMode : RenderMode.surface).name());
      arguments.putString(
              FLUTTERVIEW_TRANSPARENCY_MODE_KEY,
              (transparencyMode != null
                      ? transparencyMode
                      : TransparencyMode.transparent)
                      .name());


      arguments.putBoolean(DESTROY_ENGINE_WITH_FRAGMENT_KEY, destroyEngineWithFragment);
      return arguments;
    }

    /**
     * Returns a new {@code FlutterFragment} (or a subclass) that includes configuration
     * based on the {@code Builder}.
     */
    public <T extends FlutterFragment> T build() {

      // Any reflection failure, such as a missing or inaccessible constructor, is rethrown as a
      // RuntimeException naming the class.
      try {
        @SuppressWarnings("unchecked")
        T frag = (T) fragmentClass.getDeclaredConstructor().newInstance();
        if (frag == null) {
          throw new RuntimeException(
                  "The NewFlutterFragment subclass sent in the constructor ("
                          + fragmentClass.getCanonicalName()
                          + ") does not match the expected return type.");
        }

        Bundle args = buildArguments();
        frag.setArguments(args);
        return frag;
      } catch (Exception e) {
        throw new RuntimeException(
                "Could not instantiate NewFlutterFragment subclass (" + fragmentClass.getName() + ")",
                e);
      }
    }

  }



  private a flutterDelegate;

  /**
   * The {@link FlutterView} that renders this fragment's Flutter content.
   */
  protected FlutterView getFlutterView() {
    return flutterDelegate.c();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // A new delegate is made on every attach and dropped in onDetach. The forwarding methods below
    // need a non-null delegate, so they are valid only while attached.
    flutterDelegate = new a(this);
    flutterDelegate.a(context);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return flutterDelegate.a(inflater, container, savedInstanceState);
  }

  //TODO:1 有些事件应可以先做处理再交给 a处理
  @Override
  public void onStart() {
    super.onStart();

    // While hidden, start and stop are not forwarded. onHiddenChanged sends e() and g() instead
    // when visibility changes.
    if (!isHidden()) {
      flutterDelegate.d();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      flutterDelegate.e();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!isHidden()) {
      flutterDelegate.g();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (!isHidden()) {
      flutterDelegate.h();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    flutterDelegate.i();
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Both delegate calls run before the field is cleared, and j() runs before a().
    flutterDelegate.j();
    flutterDelegate.a();
    flutterDelegate = null;
  }

  @Override
  public void onHiddenChanged(boolean hidden){
    super.onHiddenChanged(hidden);
    // Hiding forwards the same call as onPause, and showing forwards the same call as onResume.
    if(hidden){
      this.flutterDelegate.g();
    }else {
      this.flutterDelegate.e();
    }
  }


  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults
  ) {

    flutterDelegate.a(requestCode, permissions, grantResults);
  }

  public void handleNewIntent(Intent intent) {

    flutterDelegate.a(intent);
  }

  public void dispatchPostResume() {

    flutterDelegate.k();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    flutterDelegate.a(requestCode, resultCode, data);
  }

  public void dispatchBackPressed() {

    flutterDelegate.l();
  }

  public void dispatchWindowFocus(int hasFocus) {
    flutterDelegate.a(hasFocus);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();

    flutterDelegate.m();
  }

  private Context getContextCompat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getContext() : getActivity();
  }


  @Override
  protected int getLayoutId() {
    // No layout resource is used here. onCreateView returns the view built by the delegate.
    return 0;
  }

  @Override
  protected void initView() {

  }

  /**
   * Initialization arguments stored in this fragment's arguments, or none if absent.
   */
  @Override
  public FlutterShellArgs d() {
    String[] initialArgs = getArguments().getStringArray(INITIALIZATION_ARGS_KEY);
    // Absent arguments become an empty array, so FlutterShellArgs never receives null.
    return new FlutterShellArgs(initialArgs != null ? initialArgs : new String[] {});
  }

  /**
   * Returns the {@code RenderMode} stored in this fragment's arguments,
   * {@code RenderMode.surface} by default.
   */
  @Override
  public RenderMode e() {
    String renderModeName = getArguments().getString(
            FLUTTERVIEW_RENDER_MODE_KEY, RenderMode.surface.name());
    // valueOf throws IllegalArgumentException for a name that is not a RenderMode constant.
    // Builder writes only enum names.
    return RenderMode.valueOf(renderModeName);
  }

  /**
   * Returns the {@code TransparencyMode} stored in this fragment's arguments,
   * {@code TransparencyMode.transparent} by default.
   */
  @Override
  public TransparencyMode f() {
    String transparencyModeName = getArguments().getString(
            FLUTTERVIEW_TRANSPARENCY_MODE_KEY, TransparencyMode.transparent.name());
    return TransparencyMode.valueOf(transparencyModeName);
  }

  /**
   * Returns the {@link io.flutter.embedding.android.SplashScreen} provided by the host activity,
   * or {@code null} if the activity does not provide one.
   */
  @Override
  public SplashScreen provideSplashScreen() {
    Activity hostActivity = getActivity();
    if (hostActivity instanceof SplashScreenProvider) {
      SplashScreenProvider splashScreenProvider = (SplashScreenProvider) hostActivity;
      return splashScreenProvider.provideSplashScreen();
    }
    return null;
  }

  /**
   * Provides the shared {@link FlutterEngine} instance.
   */
  @Override
  public FlutterEngine provideFlutterEngine(Context context) {
    // Every instance gets its engine from f.b().h(), and the context argument is not used.
    return f.b().h();
  }

  public FlutterEngine getFlutterEngine() {

    return flutterDelegate.b();
  }

  /**
   * Returns a {@link PlatformPlugin} for the given engine, or {@code null} if there is no activity.
   */
  @Override
  public PlatformPlugin a(Activity activity, FlutterEngine flutterEngine) {
    if (activity != null) {
      // The activity parameter only decides whether a plugin is made. The plugin is built with
      // getActivity().
      return new PlatformPlugin(getActivity(), flutterEngine.getPlatformChannel());
    } else {
      return null;
    }
  }

  /**
   * Lets the host activity configure the {@link FlutterEngine} if it is a
   * {@link FlutterEngineConfigurator}.
   *
   * @param flutterEngine the {@link FlutterEngine} to configure.
   */
  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    Activity parentActivity = getActivity();
    if (parentActivity instanceof FlutterEngineConfigurator) {
      FlutterEngineConfigurator engineConfigurator = (FlutterEngineConfigurator) parentActivity;
      engineConfigurator.configureFlutterEngine(flutterEngine);
    }
  }


  @Override
  public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    // Nothing to clean up.
  }


  @Override
  public Activity c() {
    return super.getActivity();
  }


  @Override
  public boolean i() {
    // This always answers true.
    return true;
  }


  @Override
  public String j() {
    // Returns null when the bundle has no URL_KEY, such as the empty bundle set by the
    // constructor.
    return getArguments().getString(URL_KEY);
  }

  @Override
  public Map k() {
    // Only bundles written by buildArguments hold a SerializableMap under PARAMS_KEY. The
    // constructor's empty bundle has no such entry.
    BoostFlutterActivity.SerializableMap map =
            (BoostFlutterActivity.SerializableMap) getArguments().getSerializable(PARAMS_KEY);
    return map != null ? map.getMap() : new HashMap();
  }

  @interface Marker {}
}
