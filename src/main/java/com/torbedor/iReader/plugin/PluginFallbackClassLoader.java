package com.torbedor.iReader.plugin;

// Looks a class up in the plugin first and falls back to the parent loader.
class PluginFallbackClassLoader extends ClassLoader {
   final PluginContext wrapper;

   PluginFallbackClassLoader(PluginContext wrapper, ClassLoader parent) {
      super(parent);
      this.wrapper = wrapper;
   }

   @Override
   public Class<?> loadClass(String name) throws ClassNotFoundException {
      // Asks the plugin loader first; only a null result falls through to the parent. An exception
      // from the plugin loader propagates.
      Class loaded = this.wrapper.pluginClassLoader.loadClass(name);
      if(loaded == null) {
         loaded = this.getParent().loadClass(name);
      }

      if(loaded == null) {
         throw new ClassNotFoundException(name);
      } else {
         return loaded;
      }
   }
}
