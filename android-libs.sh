#!/bin/bash
# Maven puts no AAR on a class path: this packs the Android libraries' classes and all R classes into the
# jar that pom.xml names, with the resource APK from Debian's aapt v1, after fixing their res/ for it.
set -e
cd "$(dirname "$0")" && rm -rf target/android && mkdir -p target/android/{classes,gen,libs} && cd target/android
libs=(androidx.{activity:activity:1.3.1,annotation:annotation{:1.2.0:jar,-experimental:1.1.0}}
  androidx.{appcompat:appcompat{,-resources}:1.3.1,arch.core:core-{common:2.1.0:jar,runtime:2.1.0}}
  androidx.{cardview:cardview:1.0.0,collection:collection:1.1.0:jar,concurrent:concurrent-futures:1.0.0:jar}
  androidx.{constraintlayout:constraintlayout:2.0.1,coordinatorlayout:coordinatorlayout:1.1.0,core:core:1.6.0}
  androidx.{customview:customview:1.0.0,databinding:viewbinding:8.1.4,drawerlayout:drawerlayout:1.0.0}
  androidx.{fragment:fragment:1.3.6,hilt:hilt-{common:1.3.0:jar,work:1.3.0},interpolator:interpolator:1.0.0}
  androidx.lifecycle:lifecycle-{common:2.3.1:jar,{livedata-core,runtime,runtime-ktx,viewmodel,viewmodel-savedstate}:2.3.1}
  androidx.{room:room-{common:2.5.0:jar,runtime:2.5.0},savedstate:savedstate:1.1.0,sqlite:sqlite{,-framework}:2.3.0}
  androidx.{startup:startup-runtime:1.1.1,test:monitor:1.8.0,tracing:tracing:1.0.0,work:work-{runtime,testing}:2.9.1}
  androidx.{vectordrawable:vectordrawable{,-animated}:1.1.0,versionedparcelable:versionedparcelable:1.1.1}
  com.google.android.gms:play-services-{basement:17.6.0,tasks:17.2.1} com.google.android.material:material:1.4.0
  com.google.dagger:hilt-android:2.42 com.google.guava:listenablefuture:1.0:jar)
res=(); packages=()
for lib in "${libs[@]}"; do IFS=: read group artifact version type _ <<<"$lib:aar"
  file=~/.m2/repository/${group//.//}/$artifact/$version/$artifact-$version.$type
  [ -f $file ] || mvn -q -B dependency:get -Dtransitive=false -Dartifact=$group:$artifact:$version:$type
  if [ $type == jar ]; then unzip -qo $file -d classes; continue; fi
  dir=libs/$artifact; unzip -qo $file -d $dir
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] || continue
  find $dir/res -path '*/values*/*.xml' -exec sed -i -E \
    's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find $dir/res -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
  res+=(-S $dir/res); packages+=($(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages $(IFS=:; echo "${packages[*]}")
javac -nowarn -d classes $(find gen -name '*.java')
jar cf android-libs.jar -C classes .
