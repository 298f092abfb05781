/*
 * Builds four lookup tables, each mapping a file-name extension (lowercase, no leading dot) to a
 * MIME type string. A static initializer fills them once, when the class is first initialised. The
 * class has no methods, so a lookup is a get on one of the public maps. That get returns null for
 * an extension the map lacks, so the caller chooses which tables to consult and in what order. The
 * grouping is loose: otherMimeTypes holds video, audio, text, application and other families, and
 * several extensions sit in more than one table with different values. Within one table, a later
 * put of the same key replaces the earlier value, so the order of the puts decides the result.
 */
package com.cy.router.utils;

import java.util.HashMap;

/**
 * Holds only static state. It declares no constructor, so Java supplies a public no-argument one,
 * but an instance would carry nothing because every member is static.
 */
public final class MimeTypes {

    /**
     * The tables map an extension String to a MIME type
     * String. The field is final, but the map is not, so any code can put or remove entries at
     * runtime. HashMap is unsynchronised, so such changes are not safe while other threads read
     * the map.
     */
    public static final HashMap<String, String> imageMimeTypes;
    /**
     * Extensions of common video containers, 13 entries, all with video/ values. Some video
     * extensions such as mpeg, qt and m4v are in otherMimeTypes instead, so a check of this map
     * alone will not find them.
     */
    public static final HashMap<String, String> videoMimeTypes;
    /**
     * Nine common audio extensions. wav and wma also appear in otherMimeTypes with different
     * values (audio/x-wav, audio/x-ms-wma), and opus appears in both with the same value, so the
     * answer for these keys depends on which map is asked.
     */
    public static final HashMap<String, String> audioMimeTypes;
    /**
     * The largest table. Despite the name, it holds many video/ and audio/ entries as well as
     * application/, text/, chemical/, x-world/ and other type families. It is created in the video
     * section and added to by every later section of the static block.
     */
    public static final HashMap<String, String> otherMimeTypes;

    static {
        // Created with the default capacity of 16 and load factor 0.75, so the 13 puts below pass
        // the 12-entry threshold and cause one resize; this cost is paid only once, during class
        // initialisation.
        videoMimeTypes = new HashMap();
        // Keys are exact, case-sensitive strings: get("MP4") or get(".mp4") misses, so the
        // extension has to be lower-cased and stripped of its dot before the lookup.
        videoMimeTypes.put("3gp", "video/3gpp");
        // Aliases give the same value, so both 3gp and 3gpp return video/3gpp; the table is
        // many-to-one and cannot be inverted into a single extension per type.
        videoMimeTypes.put("3gpp", "video/3gpp");
        videoMimeTypes.put("avi",  "video/x-msvideo");
        videoMimeTypes.put("flv",  "video/x-flv");
        videoMimeTypes.put("mov",  "video/quicktime");
        videoMimeTypes.put("mp4",  "video/mp4");
        videoMimeTypes.put("mkv",  "video/x-matroska");
        // mpg4 and mp4 share video/mp4, and mpg gives video/mpeg, but the mpeg key itself lives in
        // otherMimeTypes rather than here.
        videoMimeTypes.put("mpg4", "video/mp4");
        videoMimeTypes.put("mpg",  "video/mpeg");
        videoMimeTypes.put("3g2",  "video/3gpp2");
        videoMimeTypes.put("3gpp2","video/3gpp2");
        videoMimeTypes.put("vob",  "video/x-ms-vob");
        videoMimeTypes.put("webm", "video/webm");
        // otherMimeTypes is assigned here, before the audio and image sections add to it. Moving
        // this assignment below any of those puts would make them throw NullPointerException
        // during class initialisation, which surfaces as ExceptionInInitializerError.
        otherMimeTypes = new HashMap();
        // asf and asx share one value, as do lsf and lsx; these video extensions sit in the
        // catch-all table rather than in videoMimeTypes.
        otherMimeTypes.put("asf", "video/x-ms-asf");
        otherMimeTypes.put("asx", "video/x-ms-asf");
        otherMimeTypes.put("fvi", "video/isivideo");
        otherMimeTypes.put("lsf", "video/x-ms-asf");
        otherMimeTypes.put("lsx", "video/x-ms-asf");
        otherMimeTypes.put("m4u", "video/vnd.mpegurl");
        otherMimeTypes.put("m4v", "video/x-m4v");
        otherMimeTypes.put("mpe",  "video/mpeg");
        otherMimeTypes.put("mpeg", "video/mpeg");
        otherMimeTypes.put("mng",  "video/x-mng");
        otherMimeTypes.put("movie","video/x-sgi-movie");
        otherMimeTypes.put("pvx",  "video/x-pv-pvx");
        otherMimeTypes.put("qt",   "video/quicktime");
        otherMimeTypes.put("rv",   "video/vnd.rn-realvideo");
        otherMimeTypes.put("vdo",  "video/vdo");
        otherMimeTypes.put("viv",  "video/vivo");
        otherMimeTypes.put("vivo", "video/vivo");
        otherMimeTypes.put("wm",   "video/x-ms-wm");
        otherMimeTypes.put("wmv",  "video/x-ms-wmv");
        otherMimeTypes.put("wmx",  "video/x-ms-wmx");
        // wv is put again in the audio part of this block with audio/wv; that later put replaces
        // this value, so otherMimeTypes.get("wv") ends up as audio/wv, not video/wavelet.
        otherMimeTypes.put("wv",   "video/wavelet");
        otherMimeTypes.put("wvx",  "video/x-ms-wvx");
        // rm and rmvb are media containers but carry application/ values, so a test on the type
        // prefix would not count them as video.
        otherMimeTypes.put("rm",  "application/vnd.rn-realmedia");
        otherMimeTypes.put("rmvb","application/vnd.rn-realmedia-vbr");
        // dat and ts carry video/ values, while tsi below is an audio type; each key is matched
        // whole, so ts never matches tsi.
        otherMimeTypes.put("dat",  "video/dat");
        otherMimeTypes.put("ts",  "video/ts");

        // Nine entries stay under the 12-entry resize threshold of a default HashMap, so this map
        // never rehashes.
        audioMimeTypes = new HashMap();
        // aac and mp3 share audio/x-mpeg, and amr and mp2 in otherMimeTypes give the same value,
        // so mapping back from this type to one extension is ambiguous.
        audioMimeTypes.put("aac",  "audio/x-mpeg");
        audioMimeTypes.put("m4a",  "audio/mp4a-latm");
        audioMimeTypes.put("flac", "audio/flac");
        audioMimeTypes.put("mp3",  "audio/x-mpeg");
        audioMimeTypes.put("midi", "audio/midi");
        audioMimeTypes.put("ogg",  "audio/ogg");
        // The wma and wav values here differ from those put into otherMimeTypes for the same keys;
        // the maps are separate objects, so neither put affects the other.
        audioMimeTypes.put("wma", "audio/wma");
        audioMimeTypes.put("wav",  "audio/wav");
        // opus is also added to otherMimeTypes with the identical value, so either map gives
        // audio/opus.
        audioMimeTypes.put("opus", "audio/opus");

        // From here the audio section adds to otherMimeTypes, which depends on that map having
        // been created in the video section above.
        otherMimeTypes.put("amr",  "audio/x-mpeg");
        otherMimeTypes.put("pcm",  "audio/pcm");

        otherMimeTypes.put("aif",  "audio/x-aiff");
        otherMimeTypes.put("aifc", "audio/x-aiff");
        otherMimeTypes.put("aiff", "audio/x-aiff");
        otherMimeTypes.put("als",  "audio/x-alpha5");
        otherMimeTypes.put("au",   "audio/basic");
        otherMimeTypes.put("awb",  "audio/amr-wb");
        otherMimeTypes.put("es",   "audio/echospeech");
        otherMimeTypes.put("esl",  "audio/echospeech");
        otherMimeTypes.put("imy",  "audio/melody");
        otherMimeTypes.put("it",   "audio/x-mod");
        otherMimeTypes.put("itz",  "audio/x-mod");
        otherMimeTypes.put("m15",  "audio/x-mod");
        otherMimeTypes.put("m3u",  "audio/x-mpegurl");
        otherMimeTypes.put("m3url","audio/x-mpegurl");
        otherMimeTypes.put("ma1",  "audio/ma1");
        otherMimeTypes.put("ma2",  "audio/ma2");
        otherMimeTypes.put("ma3",  "audio/ma3");
        otherMimeTypes.put("ma5",  "audio/ma5");
        otherMimeTypes.put("mdz",  "audio/x-mod");
        // mid lives here while midi is in audioMimeTypes; both give audio/midi, but only a lookup
        // that consults both maps finds each key.
        otherMimeTypes.put("mid",  "audio/midi");
        otherMimeTypes.put("m4b",  "audio/mp4a-latm");
        otherMimeTypes.put("m4p",  "audio/mp4a-latm");
        // mp2 shares audio/x-mpeg with mp3 and aac, while mpga gives audio/mpeg; the two spellings
        // are different strings to any equals check.
        otherMimeTypes.put("mp2",  "audio/x-mpeg");
        otherMimeTypes.put("mpga", "audio/mpeg");
        otherMimeTypes.put("mio",  "audio/x-mio");
        otherMimeTypes.put("mod",  "audio/x-mod");
        otherMimeTypes.put("nsnd", "audio/nsnd");
        otherMimeTypes.put("pac",  "audio/x-pac");
        otherMimeTypes.put("pae",  "audio/x-epac");
        otherMimeTypes.put("qcp",  "audio/vnd.qcelp");
        otherMimeTypes.put("ra",   "audio/x-pn-realaudio");
        otherMimeTypes.put("ram",  "audio/x-pn-realaudio");
        otherMimeTypes.put("rmf",  "audio/x-rmf");
        otherMimeTypes.put("rmm",  "audio/x-pn-realaudio");
        otherMimeTypes.put("rpm",  "audio/x-pn-realaudio-plugin");
        otherMimeTypes.put("s3m",  "audio/x-mod");
        otherMimeTypes.put("s3z",  "audio/x-mod");
        otherMimeTypes.put("smd",  "audio/x-smd");
        otherMimeTypes.put("smz",  "audio/x-smd");
        otherMimeTypes.put("snd",  "audio/basic");
        otherMimeTypes.put("stm",  "audio/x-mod");
        otherMimeTypes.put("tsi",  "audio/tsplayer");
        otherMimeTypes.put("vib",  "audio/vib");
        otherMimeTypes.put("ult",  "audio/x-mod");
        otherMimeTypes.put("vox",  "audio/voxware");
        otherMimeTypes.put("vqe",  "audio/x-twinvq-plugin");
        otherMimeTypes.put("vqf",  "audio/x-twinvq");
        otherMimeTypes.put("vql",  "audio/x-twinvq");
        otherMimeTypes.put("wax",  "audio/x-ms-wax");
        // Same key as in audioMimeTypes, with a different value; a caller reading both maps gets
        // audio/wav or audio/x-wav depending on which it reads first.
        otherMimeTypes.put("wav",  "audio/x-wav");
        otherMimeTypes.put("wma",  "audio/x-ms-wma");
        otherMimeTypes.put("xm",   "audio/x-mod");
        otherMimeTypes.put("xmz",  "audio/x-mod");
        otherMimeTypes.put("xmf",  "audio/midi");
        otherMimeTypes.put("rtttl","audio/midi");
        otherMimeTypes.put("4a",   "audio/mp4a-latm");
        otherMimeTypes.put("smf",  "audio/sp-midi");
        otherMimeTypes.put("pls",  "audio/x-scpls");
        otherMimeTypes.put("cda",  "audio/cda");
        otherMimeTypes.put("mka",  "audio/mka");
        otherMimeTypes.put("mpa",  "audio/mpa");
        // mpc is put again further down in this map with application/vnd.mpohun.certificate; the
        // later put wins, so the final value for mpc here is that application type, not audio/mpc.
        otherMimeTypes.put("mpc",  "audio/mpc");
        otherMimeTypes.put("ape",  "audio/ape");
        otherMimeTypes.put("ofr",  "audio/ofr");
        // This put replaces the earlier video/wavelet entry for wv in the same map, because
        // HashMap.put keeps one value per key; the returned old value is discarded.
        otherMimeTypes.put("wv",   "audio/wv");
        otherMimeTypes.put("tta",  "audio/tta");
        otherMimeTypes.put("ac3",  "audio/ac3");
        otherMimeTypes.put("dts",  "audio/dts");
        otherMimeTypes.put("opus", "audio/opus");

        // All values in the image table start with image/ except the one for map, which is
        // magnus-internal/imagemap, so the table a key sits in does not fix the prefix of its
        // value.
        imageMimeTypes= new HashMap();
        // Keys are whole strings compared with equals, so this multi-part key matches only the
        // exact text nokia-op-logo.
        imageMimeTypes.put("nokia-op-logo","image/vnd.nok-oplogo-color");
        imageMimeTypes.put("nbmp", "image/nbmp");
        imageMimeTypes.put("pbm",  "image/x-portable-bitmap");
        imageMimeTypes.put("pcx",  "image/x-pcx");
        imageMimeTypes.put("pda",  "image/x-pda");
        imageMimeTypes.put("pgm",  "image/x-portable-graymap");
        imageMimeTypes.put("pict", "image/x-pict");
        imageMimeTypes.put("png",  "image/png");
        imageMimeTypes.put("pnm",  "image/x-portable-anymap");
        // pnz shares image/png with png; several image types have more than one key, such as tif
        // and tiff or the four JPEG keys jpe, jpz, jpeg and jpg.
        imageMimeTypes.put("pnz",  "image/png");
        imageMimeTypes.put("ppm",  "image/x-portable-pixmap");
        imageMimeTypes.put("qti",  "image/x-quicktime");
        imageMimeTypes.put("qtif", "image/x-quicktime");
        imageMimeTypes.put("ras",  "image/x-cmu-raster");
        imageMimeTypes.put("rf",   "image/vnd.rn-realflash");
        imageMimeTypes.put("rgb",  "image/x-rgb");
        imageMimeTypes.put("rp",   "image/vnd.rn-realpix");
        imageMimeTypes.put("si6",  "image/si6");
        imageMimeTypes.put("si7",  "image/vnd.stiwap.sis");
        imageMimeTypes.put("si9",  "image/vnd.lgtwap.sis");
        imageMimeTypes.put("svf",  "image/vnd");
        imageMimeTypes.put("svg",  "image/svg+xml");
        imageMimeTypes.put("svh",  "image/svh");
        imageMimeTypes.put("tif",  "image/tiff");
        imageMimeTypes.put("tiff", "image/tiff");
        imageMimeTypes.put("toy",  "image/toy");
        imageMimeTypes.put("wbmp", "image/vnd.wap.wbmp");
        imageMimeTypes.put("wi",   "image/wavelet");
        imageMimeTypes.put("wpng", "image/x-up-wpng");
        imageMimeTypes.put("xbm",  "image/x-xbitmap");
        imageMimeTypes.put("xpm",  "image/x-xpixmap");
        imageMimeTypes.put("xwd",  "image/x-xwindowdump");
        imageMimeTypes.put("cod",  "image/cis-cod");
        imageMimeTypes.put("cal",  "image/x-cals");
        imageMimeTypes.put("dcx",  "image/x-dcx");
        imageMimeTypes.put("bmp",  "image/bmp");
        imageMimeTypes.put("eri",  "image/x-eri");
        imageMimeTypes.put("fh4",  "image/x-freehand");
        imageMimeTypes.put("fh5",  "image/x-freehand");
        imageMimeTypes.put("fhc",  "image/x-freehand");
        imageMimeTypes.put("fif",  "image/fif");
        imageMimeTypes.put("fpx",  "image/x-fpx");
        imageMimeTypes.put("gif",  "image/gif");
        imageMimeTypes.put("ief",  "image/ief");
        // ifm gives image/gif, the same value as gif.
        imageMimeTypes.put("ifm",  "image/gif");
        imageMimeTypes.put("ifs",  "image/ifs");
        imageMimeTypes.put("j2k",  "image/j2k");
        imageMimeTypes.put("jpe",  "image/jpeg");
        imageMimeTypes.put("jpz",  "image/jpeg");
        imageMimeTypes.put("jpeg", "image/jpeg");
        imageMimeTypes.put("jpg",  "image/jpeg");
        // Not an image/ value, though it is stored in the image table.
        imageMimeTypes.put("map",  "magnus-internal/imagemap");
        imageMimeTypes.put("mil",  "image/x-cals");
        imageMimeTypes.put("tga",  "image/tga");
        imageMimeTypes.put("exif", "image/exif");
        imageMimeTypes.put("psd",  "image/psd");
        imageMimeTypes.put("cdr",  "image/cdr");
        imageMimeTypes.put("pcd",  "image/pcd");
        imageMimeTypes.put("dxf",  "image/dxf");
        imageMimeTypes.put("ufo",  "image/ufo");
        // eps, ai, dxf and wmf here also appear in otherMimeTypes with application/ values; the
        // result depends on which map a caller reads.
        imageMimeTypes.put("eps",  "image/eps");
        imageMimeTypes.put("ai",   "image/ai");
        imageMimeTypes.put("raw",  "image/raw");
        imageMimeTypes.put("wmf",  "image/wmf");
        imageMimeTypes.put("webp", "image/webp");
        imageMimeTypes.put("avif", "image/avif");
        imageMimeTypes.put("apng", "image/apng");
        // From here otherMimeTypes takes application, text and other non-media types, roughly in
        // alphabetical order of key; that order only helps reading, since a HashMap keeps no
        // insertion order.
        otherMimeTypes.put("apk",   "application/vnd.android.package-archive");
        otherMimeTypes.put("aab",   "application/x-authoware-bin");
        otherMimeTypes.put("aam",   "application/x-authoware-map");
        otherMimeTypes.put("aas",   "application/x-authoware-seg");
        // ai is also in imageMimeTypes as image/ai; this map gives application/postscript for it,
        // as it does for eps and ps below.
        otherMimeTypes.put("ai" ,   "application/postscript");
        otherMimeTypes.put("amc",   "application/x-mpeg");
        // Many unrelated binary formats, among them ani, avb, bin, dll, exe, ttf and ico, map to
        // application/octet-stream, so that value says nothing about the actual format.
        otherMimeTypes.put("ani",   "application/octet-stream");
        otherMimeTypes.put("asc",   "text/plain");
        otherMimeTypes.put("asd",   "application/astound");
        otherMimeTypes.put("asn",   "application/astound");
        otherMimeTypes.put("asp",   "application/x-asap");
        otherMimeTypes.put("avb",   "application/octet-stream");
        otherMimeTypes.put("bcpio", "application/x-bcpio");
        otherMimeTypes.put("bld",   "application/bld");
        otherMimeTypes.put("bld2",  "application/bld2");
        otherMimeTypes.put("bpk",   "application/octet-stream");
        otherMimeTypes.put("bz2",   "application/x-bzip2");
        otherMimeTypes.put("bin",   "application/octet-stream");
        // Source and configuration files such as c, cpp, h, java and conf all map to text/plain.
        otherMimeTypes.put("c",     "text/plain");
        otherMimeTypes.put("class", "application/octet-stream");
        otherMimeTypes.put("conf",  "text/plain");
        otherMimeTypes.put("cpp" ,  "text/plain");
        otherMimeTypes.put("ccn",   "application/x-cnc");
        otherMimeTypes.put("cco",   "application/x-cocoa");
        otherMimeTypes.put("cdf",   "application/x-netcdf");
        otherMimeTypes.put("cgi",   "magnus-internal/cgi");
        otherMimeTypes.put("chat",  "application/x-chat");
        otherMimeTypes.put("clp",   "application/x-msclip");
        otherMimeTypes.put("cmx",   "application/x-cmx");
        otherMimeTypes.put("co",    "application/x-cult3d-object");
        otherMimeTypes.put("cpio",  "application/x-cpio");
        otherMimeTypes.put("cpt",   "application/mac-compactpro");
        otherMimeTypes.put("crd",   "application/x-mscardfile");
        otherMimeTypes.put("csh",   "application/x-csh");
        otherMimeTypes.put("csm",   "chemical/x-csml");
        otherMimeTypes.put("csml",  "chemical/x-csml");
        otherMimeTypes.put("css",   "text/css");
        otherMimeTypes.put("cur",   "application/octet-stream");
        otherMimeTypes.put("doc",   "application/msword");
        otherMimeTypes.put("dcm",   "x-lml/x-evm");
        otherMimeTypes.put("dcr",   "application/x-director");
        otherMimeTypes.put("dhtml", "text/html");
        otherMimeTypes.put("dir",   "application/x-director");
        otherMimeTypes.put("dll",   "application/octet-stream");
        otherMimeTypes.put("dmg",   "application/octet-stream");
        otherMimeTypes.put("dms",   "application/octet-stream");
        otherMimeTypes.put("dot",   "application/x-dot");
        otherMimeTypes.put("dvi",   "application/x-dvi");
        otherMimeTypes.put("dwf",   "drawing/x-dwf");
        otherMimeTypes.put("dwg",   "application/x-autocad");
        // dxf gives application/x-autocad here and image/dxf in imageMimeTypes.
        otherMimeTypes.put("dxf",   "application/x-autocad");
        otherMimeTypes.put("dxr",   "application/x-director");
        otherMimeTypes.put("ebk",   "application/x-expandedbook");
        otherMimeTypes.put("emb",   "chemical/x-embl-dl-nucleotide");
        otherMimeTypes.put("embl",  "chemical/x-embl-dl-nucleotide");
        otherMimeTypes.put("eps",   "application/postscript");
        otherMimeTypes.put("epub",  "application/epub+zip");
        otherMimeTypes.put("etc" ,  "application/x-earthtime");
        otherMimeTypes.put("etx",   "text/x-setext");
        otherMimeTypes.put("evm",   "x-lml/x-evm");
        otherMimeTypes.put("evy",   "application/x-envoy");
        otherMimeTypes.put("exe",   "application/octet-stream");
        otherMimeTypes.put("fm",    "application/x-maker");
        otherMimeTypes.put("gau",   "chemical/x-gaussian-input");
        otherMimeTypes.put("gca",   "application/x-gca-compressed");
        otherMimeTypes.put("gdb",   "x-lml/x-gdb");
        otherMimeTypes.put("gps",   "application/x-gps");
        otherMimeTypes.put("h",     "text/plain");
        otherMimeTypes.put("hdf",   "application/x-hdf");
        otherMimeTypes.put("hdm",   "text/x-hdml");
        otherMimeTypes.put("hdml",  "text/x-hdml");
        otherMimeTypes.put("htm",   "text/html");
        otherMimeTypes.put("html",  "text/html");
        otherMimeTypes.put("hlp",   "application/winhlp");
        otherMimeTypes.put("hqx",   "application/mac-binhex40");
        otherMimeTypes.put("hts",   "text/html");
        otherMimeTypes.put("ice",   "x-conference/x-cooltalk");
        // ico maps to application/octet-stream here and has no entry in imageMimeTypes, so a check
        // of the image table alone will not treat it as an image.
        otherMimeTypes.put("ico",   "application/octet-stream");
        otherMimeTypes.put("ins",   "application/x-net-install");
        otherMimeTypes.put("ips",   "application/x-ipscript");
        otherMimeTypes.put("ipx",   "application/x-ipix");
        otherMimeTypes.put("ivr",   "i-world/i-vrml");
        otherMimeTypes.put("jad",   "text/vnd.sun.j2me.app-descriptor");
        otherMimeTypes.put("jam",   "application/x-jam");
        otherMimeTypes.put("jnlp",  "application/x-java-jnlp-file");
        otherMimeTypes.put("jwc",   "application/jwc");
        otherMimeTypes.put("jar",   "application/java-archive");
        otherMimeTypes.put("java",  "text/plain");
        // js gives application/x-javascript; a comparison against a different spelling of a
        // JavaScript type will not match this exact string.
        otherMimeTypes.put("js",    "application/x-javascript");
        otherMimeTypes.put("kjx",   "application/x-kjx");
        otherMimeTypes.put("lak",   "x-lml/x-lak");
        otherMimeTypes.put("latex", "application/x-latex");
        otherMimeTypes.put("lcc",   "application/fastman");
        otherMimeTypes.put("lcl",   "application/x-digitalloca");
        otherMimeTypes.put("lcr",   "application/x-digitalloca");
        otherMimeTypes.put("lgh",   "application/lgh");
        otherMimeTypes.put("lha",   "application/octet-stream");
        otherMimeTypes.put("lml",   "x-lml/x-lml");
        otherMimeTypes.put("lmlpack","x-lml/x-lmlpack");
        otherMimeTypes.put("log",   "text/plain");
        otherMimeTypes.put("lzh",   "application/x-lzh");
        otherMimeTypes.put("m13",   "application/x-msmediaview");
        otherMimeTypes.put("m14",   "application/x-msmediaview");
        otherMimeTypes.put("man",   "application/x-troff-man");
        otherMimeTypes.put("mbd",   "application/mbedlet");
        otherMimeTypes.put("mct",   "application/x-mascot");
        otherMimeTypes.put("mdb",   "application/x-msaccess");
        otherMimeTypes.put("me",    "application/x-troff-me");
        otherMimeTypes.put("mel",   "text/x-vmel");
        otherMimeTypes.put("mi",    "application/x-mif");
        // This is the later of the two puts of mpc in this map, so this value is the one kept.
        otherMimeTypes.put("mpc",   "application/vnd.mpohun.certificate");
        otherMimeTypes.put("msg",   "application/vnd.ms-outlook");
        otherMimeTypes.put("mif",   "application/x-mif");
        otherMimeTypes.put("mmf",   "application/x-skt-lbs");
        otherMimeTypes.put("mny",   "application/x-msmoney");
        otherMimeTypes.put("moc",   "application/x-mocha");
        otherMimeTypes.put("mocha", "application/x-mocha");
        otherMimeTypes.put("mof",   "application/x-yumekara");
        otherMimeTypes.put("mol",   "chemical/x-mdl-molfile");
        otherMimeTypes.put("mop",   "chemical/x-mopac-input");
        otherMimeTypes.put("mpn" ,  "application/vnd.mophun.application");
        otherMimeTypes.put("mpp",   "application/vnd.ms-project");
        otherMimeTypes.put("mps",   "application/x-mapserver");
        otherMimeTypes.put("mrl",   "text/x-mrml");
        otherMimeTypes.put("mrm",   "application/x-mrm");
        otherMimeTypes.put("ms",    "application/x-troff-ms");
        otherMimeTypes.put("mts",   "application/metastream");
        otherMimeTypes.put("mtx",   "application/metastream");
        otherMimeTypes.put("mtz",   "application/metastream");
        otherMimeTypes.put("mzv",   "application/metastream");
        // nar gives application/zip, the same value as zip.
        otherMimeTypes.put("nar",   "application/zip");
        otherMimeTypes.put("nc" ,   "application/x-netcdf");
        otherMimeTypes.put("ndb",   "x-lml/x-ndb");
        otherMimeTypes.put("ndwn",  "application/ndwn");
        otherMimeTypes.put("nif",   "application/x-nif");
        otherMimeTypes.put("nmz",   "application/x-scream");
        otherMimeTypes.put("npx",   "application/x-netfpx");
        otherMimeTypes.put("nva",   "application/x-neva1");
        otherMimeTypes.put("oda",   "application/oda");
        otherMimeTypes.put("oom",   "application/x-atlasMate-plugin");
        otherMimeTypes.put("pan",   "application/x-pan");
        otherMimeTypes.put("pdb",   "chemical/x-pdb");
        otherMimeTypes.put("pdf",   "application/pdf");
        otherMimeTypes.put("pfr",   "application/font-tdpfr");
        otherMimeTypes.put("pm",    "application/x-perl");
        otherMimeTypes.put("pmd",   "application/x-pmd");
        otherMimeTypes.put("pot",   "application/vnd.ms-powerpoint");
        otherMimeTypes.put("pps",   "application/vnd.ms-powerpoint");
        otherMimeTypes.put("ppt",   "application/vnd.ms-powerpoint");
        otherMimeTypes.put("pqf",   "application/x-cprplayer");
        otherMimeTypes.put("pqi",   "application/cprplayer");
        otherMimeTypes.put("prc",   "application/x-prc");
        otherMimeTypes.put("proxy", "application/x-ns-proxy-autoconfig");
        otherMimeTypes.put("prop",  "text/plain");
        otherMimeTypes.put("ps",    "application/postscript");
        otherMimeTypes.put("ptlk",  "application/listenup");
        otherMimeTypes.put("pub",   "application/x-mspublisher");
        otherMimeTypes.put("r3t",   "text/vnd.rn-realtext3d");
        otherMimeTypes.put("rdf",   "application/rdf+xml");
        otherMimeTypes.put("rlf",   "application/x-richlink");
        otherMimeTypes.put("rnx",   "application/vnd.rn-realplayer");
        otherMimeTypes.put("roff",  "application/x-troff");
        otherMimeTypes.put("rt",    "text/vnd.rn-realtext");
        otherMimeTypes.put("rte",   "x-lml/x-gps");
        otherMimeTypes.put("rtf",   "application/rtf");
        otherMimeTypes.put("rtg",   "application/metastream");
        otherMimeTypes.put("rtx",   "text/richtext");
        otherMimeTypes.put("rwc",   "application/x-rogerwilco");
        otherMimeTypes.put("rar",   "application/x-rar-compressed");
        otherMimeTypes.put("rc",    "text/plain");
        otherMimeTypes.put("sca",   "application/x-supercard");
        otherMimeTypes.put("scd",   "application/x-msschedule");
        otherMimeTypes.put("sdf",   "application/e-score");
        otherMimeTypes.put("sea",   "application/x-stuffit");
        otherMimeTypes.put("sgm",   "text/x-sgml");
        otherMimeTypes.put("sgml",  "text/x-sgml");
        otherMimeTypes.put("shar",  "application/x-shar");
        // shtml uses a magnus-internal/ value, as cgi above and map in the image table do.
        otherMimeTypes.put("shtml", "magnus-internal/parsed-html");
        otherMimeTypes.put("shw",   "application/presentations");
        otherMimeTypes.put("sis",   "application/vnd.symbian.install");
        otherMimeTypes.put("sit",   "application/x-stuffit");
        otherMimeTypes.put("skd",   "application/x-koan");
        otherMimeTypes.put("skm",   "application/x-koan");
        otherMimeTypes.put("skp",   "application/x-koan");
        otherMimeTypes.put("skt",   "application/x-koan");
        otherMimeTypes.put("slc",   "application/x-salsa");
        otherMimeTypes.put("smi",   "application/smil");
        otherMimeTypes.put("smil",  "application/smil");
        otherMimeTypes.put("smp",   "application/studiom");
        otherMimeTypes.put("sh",    "application/x-sh");
        otherMimeTypes.put("spc",   "text/x-speech");
        otherMimeTypes.put("spl",   "application/futuresplash");
        otherMimeTypes.put("spr",   "application/x-sprite");
        otherMimeTypes.put("sprite","application/x-sprite");
        otherMimeTypes.put("sdp",   "application/sdp");
        otherMimeTypes.put("spt",   "application/x-spt");
        otherMimeTypes.put("src",   "application/x-wais-source");
        otherMimeTypes.put("stk",   "application/hyperstudio");
        otherMimeTypes.put("sv4cpio","application/x-sv4cpio");
        otherMimeTypes.put("sv4crc","application/x-sv4crc");
        otherMimeTypes.put("svr",   "x-world/x-svr");
        otherMimeTypes.put("swf",   "application/x-shockwave-flash");
        otherMimeTypes.put("swfl",  "application/x-shockwave-flash");
        otherMimeTypes.put("t",     "application/x-troff");
        otherMimeTypes.put("tad",   "application/octet-stream");
        otherMimeTypes.put("talk",  "text/x-speech");
        otherMimeTypes.put("tar",   "application/x-tar");
        otherMimeTypes.put("taz",   "application/x-tar");
        otherMimeTypes.put("tbp",   "application/x-timbuktu");
        otherMimeTypes.put("tbt",   "application/x-timbuktu");
        otherMimeTypes.put("tcl",   "application/x-tcl");
        otherMimeTypes.put("tex",   "application/x-tex");
        otherMimeTypes.put("texi",  "application/x-texinfo");
        otherMimeTypes.put("texinfo","application/x-texinfo");
        // tgz and taz map to application/x-tar, not a gzip type; only the x-gzip key below gives
        // application/x-gzip.
        otherMimeTypes.put("tgz",   "application/x-tar");
        otherMimeTypes.put("thm",   "application/vnd.eri.thm");
        otherMimeTypes.put("tki",   "application/x-tkined");
        otherMimeTypes.put("tkined","application/x-tkined");
        otherMimeTypes.put("toc",   "application/toc");
        otherMimeTypes.put("tr",    "application/x-troff");
        otherMimeTypes.put("trk",   "x-lml/x-gps");
        otherMimeTypes.put("trm",   "application/x-msterminal");
        otherMimeTypes.put("tsp",   "application/dsptype");
        otherMimeTypes.put("tsv",   "text/tab-separated-values");
        otherMimeTypes.put("ttf",   "application/octet-stream");
        otherMimeTypes.put("ttz",   "application/t-time");
        otherMimeTypes.put("txt",   "text/plain");
        otherMimeTypes.put("ustar", "application/x-ustar");
        otherMimeTypes.put("uu",    "application/x-uuencode");
        otherMimeTypes.put("uue",   "application/x-uuencode");
        otherMimeTypes.put("vcd",   "application/x-cdlink");
        otherMimeTypes.put("vcf",   "text/x-vcard");
        otherMimeTypes.put("vmd",   "application/vocaltec-media-desc");
        otherMimeTypes.put("vmf",   "application/vocaltec-media-file");
        otherMimeTypes.put("vmi",   "application/x-dreamcast-vms-info");
        otherMimeTypes.put("vms",   "application/x-dreamcast-vms");
        otherMimeTypes.put("vre",   "x-world/x-vream");
        otherMimeTypes.put("vrml",  "x-world/x-vrml");
        otherMimeTypes.put("vrt",   "x-world/x-vrt");
        otherMimeTypes.put("vrw",   "x-world/x-vream");
        otherMimeTypes.put("vts",   "workbook/formulaone");
        otherMimeTypes.put("web",   "application/vnd.xara");
        otherMimeTypes.put("wis",   "application/x-InstallShield");
        otherMimeTypes.put("wmd",   "application/x-ms-wmd");
        // wmf also sits in imageMimeTypes as image/wmf; this map gives application/x-msmetafile.
        otherMimeTypes.put("wmf",   "application/x-msmetafile");
        otherMimeTypes.put("wml",   "text/vnd.wap.wml");
        otherMimeTypes.put("wmlc",  "application/vnd.wap.wmlc");
        otherMimeTypes.put("wmls",  "text/vnd.wap.wmlscript");
        otherMimeTypes.put("wmlsc", "application/vnd.wap.wmlscriptc");
        otherMimeTypes.put("wmlscript","text/vnd.wap.wmlscript");
        otherMimeTypes.put("wmz",   "application/x-ms-wmz");
        otherMimeTypes.put("wps",   "application/vnd.ms-works");
        otherMimeTypes.put("wpt",   "x-lml/x-gps");
        otherMimeTypes.put("wri",   "application/x-mswrite");
        otherMimeTypes.put("wrl",   "x-world/x-vrml");
        otherMimeTypes.put("wrz",   "x-world/x-vrml");
        otherMimeTypes.put("ws",    "text/vnd.wap.wmlscript");
        otherMimeTypes.put("wsc",   "application/vnd.wap.wmlscriptc");
        otherMimeTypes.put("wxl",   "application/x-wxl");
        // The key is the literal text x-gzip. There is no gz key, so get("gz") on this map returns
        // null.
        otherMimeTypes.put("x-gzip","application/x-gzip");
        otherMimeTypes.put("xar",   "application/vnd.xara");
        otherMimeTypes.put("xdm",   "application/x-xdma");
        otherMimeTypes.put("xdma",  "application/x-xdma");
        otherMimeTypes.put("xdw",   "application/vnd.fujixerox.docuworks");
        otherMimeTypes.put("xht",   "application/xhtml+xml");
        otherMimeTypes.put("xhtm",  "application/xhtml+xml");
        otherMimeTypes.put("xhtml", "application/xhtml+xml");
        otherMimeTypes.put("xla",   "application/vnd.ms-excel");
        otherMimeTypes.put("xlc",   "application/vnd.ms-excel");
        otherMimeTypes.put("xll",   "application/x-excel");
        otherMimeTypes.put("xlm",   "application/vnd.ms-excel");
        otherMimeTypes.put("xls",   "application/vnd.ms-excel");
        otherMimeTypes.put("xlt",   "application/vnd.ms-excel");
        otherMimeTypes.put("xlw",   "application/vnd.ms-excel");
        otherMimeTypes.put("xml",   "text/xml");
        otherMimeTypes.put("xpi",   "application/x-xpinstall");
        otherMimeTypes.put("xsit",  "text/xml");
        otherMimeTypes.put("xsl",   "text/xml");
        otherMimeTypes.put("xul",   "text/xul");
        otherMimeTypes.put("xyz",   "chemical/x-pdb");
        otherMimeTypes.put("yz1",   "application/x-yz1");
        // z maps to application/x-compress; keys are case-sensitive, so Z does not match.
        otherMimeTypes.put("z",     "application/x-compress");
        otherMimeTypes.put("zac",   "application/x-zaurus-zac");
        otherMimeTypes.put("zip",   "application/zip");
        otherMimeTypes.put("wpl", "application/vnd.ms-wpl");
        // The long Office Open XML values are plain strings with no parameters, so they can be
        // compared whole with equals.
        otherMimeTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        otherMimeTypes.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        otherMimeTypes.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        otherMimeTypes.put("lrc", "text/plain");
        otherMimeTypes.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        // This value contains upper-case letters. MIME type names compare case-insensitively by
        // the standard, but String.equals on these values does not.
        otherMimeTypes.put("xlsb", "application/vnd.ms-excel.sheet.binary.macroEnabled.12");
        otherMimeTypes.put("torrent", "application/x-bittorrent");
        // 7z falls back to application/octet-stream like the other binary formats; as the last put
        // of the block, it completes class initialisation, after which the maps hold their full
        // contents.
        otherMimeTypes.put("7z", "application/octet-stream");
    }
}
