/*
 * Builds the navigation drawer setup from string-array resources. A single list gets the main
 * section header followed by its items, then the more section header followed by its items. The
 * list goes to a NavDrawerAdapter and to the configuration, which also gets the layout, drawer,
 * shadow and accessibility-description resource ids.
 */
package com.galdario.barcelonawifi.navdrawer;

import android.content.Context;
import android.content.res.Resources;

import com.galdario.barcelonawifi.R;

import java.util.ArrayList;
import java.util.List;

public class NavDrawerUtil {

    public static NavDrawerActivityConfiguration getNavDrawerConfiguration(Context context){
        Resources res = context.getResources();

        // secciones needs at least two entries: index 0 heads the main section and index 1 the
        // more section.
        String[] secciones = res.getStringArray(R.array.navigation_drawer_headers);
        String[] opcionesMenuMain = res.getStringArray(R.array.navigation_drawer_labels_main);
        String[] opcionesMenuMore = res.getStringArray(R.array.navigation_drawer_labels_more);
        String[] iconosMenuMain = res.getStringArray(R.array.navigation_drawer_icons_main);
        String[] iconosMenuMore = res.getStringArray(R.array.navigation_drawer_icons_more);

        List<NavDrawerItem> menu = new ArrayList<NavDrawerItem>();
        // The adapter is created around menu while it is still empty; the entries are added below.
        NavDrawerAdapter listadoAdapter = new NavDrawerAdapter(context, R.layout.row_menu_item, menu);

        //SECCION MENU PRINCIPAL
        menu.add(NavMenuSection.create(100, secciones[0]));
        // Item ids follow the section id, so three main labels give 101, 102 and 103. Icons are
        // read by the same index, so each icon array needs at least as many entries as its label
        // array, or an ArrayIndexOutOfBoundsException is thrown.
        for(int i = 0; i < opcionesMenuMain.length; i++){
        	menu.add(NavMenuItem.create(100 + (i+1), opcionesMenuMain[i], iconosMenuMain[i], true, context));
        }

        //SECCIÓN MENU OTRAS OPCIONES
        menu.add(NavMenuSection.create(200, secciones[1]));
        // Ids here start at 201 after section id 200; they stay distinct from the main section
        // only while it has fewer than 100 items, since a hundredth main item would also get 200.
        for(int i = 0; i < opcionesMenuMore.length; i++){
        	menu.add(NavMenuItem.create(200 + (i+1), opcionesMenuMore[i], iconosMenuMore[i] , true, context));
        }

        // Configuración del menú
        NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
        navDrawerActivityConfiguration.setMainLayout(R.layout.activity_main_menu); // Layout del Menú
        navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout); // Layout del contenedor de el menú y contenedor del contenido
        navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer); // Layout del menú
        navDrawerActivityConfiguration.setNavItems(menu);
        navDrawerActivityConfiguration.setDrawerShadow(R.drawable.drawer_shadow);
        navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.navigation_drawer_open);
        navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.navigation_drawer_close);
        navDrawerActivityConfiguration.setBaseAdapter(listadoAdapter);

        return navDrawerActivityConfiguration;
    }
}
