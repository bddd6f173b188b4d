package com.cysalix.mixc;

import com.melretec.router.annotation.annotation.Module;

/**
 * "mixcFlutter" 模块的生命周期入口，由 BaseCommonLibApplication.initModules 在启动时创建；本模块启动时无需初始化（见 IdleModule）。
 */
@Module(name = "mixcFlutter")
public class MixcFlutterModule extends IdleModule {
}
