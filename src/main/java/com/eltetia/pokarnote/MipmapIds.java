/*
 * Holds int ids for the launcher and icon images; NotesListActivity passes icon to loadImage along
 * with each row's avatar url.
 */
package com.eltetia.pokarnote;

public final class MipmapIds {

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
        public static int icon = 2131558403;
        }
