<tileset name="tiles" tilewidth="32" tileheight="32" tilecount="16" columns="4">
<image source="tiles.png" width="128" height="128"/>
<tile id="1"><properties><property name="Stachel" value="true"/></properties></tile>
<tile id="2"><properties><property name="StachelOben" value="true"/></properties></tile>
<tile id="3"><properties><property name="StachelLinks" value="true"/></properties></tile>
<tile id="4"><properties><property name="StachelRechts" value="true"/></properties></tile>
<tile id="5"><properties><property name="Exit" value="true"/></properties></tile>
<tile id="6"><properties><property name="Line" value="true"/></properties></tile>
<tile id="7"><properties><property name="blueKey" value="true"/></properties></tile>
<tile id="8"><properties><property name="redKey" value="true"/></properties></tile>
<tile id="9"><properties><property name="greenKey" value="true"/></properties></tile>
<tile id="10"><properties><property name="yellowKey" value="true"/></properties></tile>
<tile id="11"><properties><property name="blueLock" value="true"/></properties></tile>
<tile id="12"><properties><property name="redLock" value="true"/></properties></tile>
<tile id="13"><properties><property name="greenLock" value="true"/></properties></tile>
<tile id="14"><properties><property name="yellowLock" value="true"/></properties></tile>
<tile id="15"><properties><property name="Explode" value="true"/></properties></tile>
</tileset>
