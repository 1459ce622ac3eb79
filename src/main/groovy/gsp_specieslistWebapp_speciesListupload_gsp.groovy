/*
 * Renders the species list upload page by writing fixed HTML fragments in order, interleaved with
 * model values: the existing list, resourceUid, the request context path and the flash message.
 * The head emits the layout meta and title, prints links to the speciesList parseData and
 * uploadList actions, and requires the fileupload module. The body shows a heading and
 * instructions picked by whether list or resourceUid is present, an upload form and a paste area
 * that both call parseColumns(), and metadata fields prefilled from list when there is one.
 * Fragments are printed by index, so their order must match the values placed between them.
 */
import au.org.ala.specieslist.ListType
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_specieslistWebapp_speciesListupload_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1421028740000L
    /**
     * With these codecs set to 'none', expression values are written as they are; only the flash
     * message and the URL body below call encodeAsHTML themselves.
     */
    public static final String EXPRESSION_CODEC = 'none'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'

	public String getGroovyPageFileName() { '/WEB-INF/grails-app/views/speciesList/upload.gsp' }
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		createTagBody(1, {->
			printHtmlPart(1)
			invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("main")],-1)
			printHtmlPart(1)
			createTagBody(2, {->
				createClosureForHtmlPart(2, 3)
				invokeTag('captureTitle','sitemesh',7,[:],3)
			})
			invokeTag('wrapTitleTag','sitemesh',7,[:],2)
			printHtmlPart(3)
			// The list model is printed straight into the head section, next to the parseData and
			// uploadList links.
			expressionOut.print(list)
			printHtmlPart(4)
			expressionOut.print(createLink(controller:'speciesList', action:'parseData'))
			printHtmlPart(5)
			expressionOut.print(resourceUid)
			printHtmlPart(6)
			expressionOut.print(resourceUid)
			printHtmlPart(7)
			expressionOut.print(createLink(controller:'speciesList', action:'uploadList'))
			printHtmlPart(8)
			invokeTag('require','r',261,['modules':("fileupload")],-1)
			printHtmlPart(1)
		})
		invokeTag('captureHead','sitemesh',261,[:],1)
		printHtmlPart(9)
		createTagBody(1, {->
			printHtmlPart(10)
			expressionOut.print(request.contextPath)
			printHtmlPart(11)
			// Groovy truth sends a null or empty list to the else branch; both headings default to
			// the same text but use different message codes.
			if(true && (list)) {
				printHtmlPart(12)
				invokeTag('message','g',291,['code':("upload.heading.hasList"),'default':("Upload a list")],-1)
				printHtmlPart(13)
			}
			else {
				printHtmlPart(12)
				invokeTag('message','g',294,['code':("upload.heading"),'default':("Upload a list")],-1)
				printHtmlPart(13)
			}
			printHtmlPart(14)
			expressionOut.print( flash.message?.encodeAsHTML() )
			printHtmlPart(15)
			// The extra instructions appear only when resourceUid is truthy.
			if(true && (resourceUid)) {
				printHtmlPart(16)
				invokeTag('message','g',301,['code':("upload.instructions.hasList"),'default':("Upload a list")],-1)
				printHtmlPart(17)
			}
			printHtmlPart(18)
			createClosureForHtmlPart(19, 2)
			invokeTag('uploadForm','g',335,['name':("csvUploadForm"),'id':("csvUploadForm"),'action':("parseData")],2)
			printHtmlPart(20)
			invokeTag('submitButton','g',339,['id':("checkData2"),'class':("actionButton btn"),'name':("checkData"),'value':("Check Data"),'onclick':("javascript:parseColumns();")],-1)
			printHtmlPart(21)
			// Each key release schedules parseColumns 500 ms later, so pasted data is checked
			// without pressing a button.
			invokeTag('textArea','g',350,['id':("copyPasteData"),'name':("copyPasteData"),'rows':("15"),'cols':("120"),'style':("width:100%;"),'onkeyup':("javascript:window.setTimeout('parseColumns()', 500, true);")],-1)
			printHtmlPart(22)
			invokeTag('submitButton','g',353,['id':("checkData"),'class':("actionButton btn"),'name':("checkData"),'value':("Check Data"),'onclick':("javascript:parseColumns();")],-1)
			printHtmlPart(23)
			invokeTag('message','g',371,['code':("upload.listname.label"),'default':("Title*")],-1)
			printHtmlPart(24)
			invokeTag('textField','g',375,['name':("listTitle"),'style':("width:99%"),'value':(list?.listName)],-1)
			printHtmlPart(25)
			invokeTag('message','g',376,['code':("upload.listtype.label"),'default':("List Type*")],-1)
			printHtmlPart(26)
			// One option per ListType constant; its value is the enum name, and it is marked
			// selected only when it equals list's listType, so with no list nothing is
			// preselected.
			for( type in (ListType.values()) ) {
				printHtmlPart(27)
				expressionOut.print(type.name())
				printHtmlPart(28)
				expressionOut.print(( (list?.listType == type) ? 'selected="selected"' : ''))
				printHtmlPart(29)
				expressionOut.print( type.displayValue)
				printHtmlPart(30)
			}
			printHtmlPart(31)
			// Only ROLE_ADMIN users get the isBIE and isSDS checkboxes, so forms sent by other
			// users carry neither field.
			if(true && (request.isUserInRole('ROLE_ADMIN'))) {
				printHtmlPart(32)
				invokeTag('message','g',391,['code':("speciesList.isBIE.label"),'default':("Included in BIE")],-1)
				printHtmlPart(33)
				invokeTag('checkBox','g',392,['name':("isBIE"),'id':("isBIE"),'checked':(list?.isBIE)],-1)
				printHtmlPart(34)
				invokeTag('message','g',393,['code':("speciesList.isSDS.label"),'default':("Part of the SDS")],-1)
				printHtmlPart(33)
				invokeTag('checkBox','g',395,['name':("isSDS"),'id':("isSDS"),'checked':(list?.isSDS)],-1)
				printHtmlPart(35)
			}
			// The SDS fields below are shown to every user, whatever their role, and start empty
			// when list is null.
			printHtmlPart(36)
			invokeTag('textField','g',401,['name':("sdsRegion"),'style':("width:99%"),'value':(list?.region)],-1)
			printHtmlPart(37)
			invokeTag('textField','g',405,['name':("authority"),'style':("width:99%"),'value':(list?.authority)],-1)
			printHtmlPart(38)
			invokeTag('textField','g',411,['name':("category"),'style':("width:99%"),'value':(list?.category)],-1)
			printHtmlPart(39)
			invokeTag('textField','g',417,['name':("generalisation"),'style':("width:99%"),'value':(list?.generalisation)],-1)
			printHtmlPart(40)
			invokeTag('textField','g',423,['name':("sdsType"),'style':("width:99%"),'value':(list?.sdsType)],-1)
			printHtmlPart(41)
			invokeTag('message','g',427,['code':("upload.listdesc.label"),'default':("Description")],-1)
			printHtmlPart(24)
			// The body closure gives the text area its content, the current description, or
			// nothing through the null-safe access.
			createTagBody(2, {->
				expressionOut.print(list?.description)
			})
			invokeTag('textArea','g',430,['cols':("100"),'rows':("5"),'name':("listDesc")],2)
			printHtmlPart(42)
			invokeTag('message','g',435,['code':("upload.listlink.label"),'default':("URL")],-1)
			printHtmlPart(24)
			// The URL is passed both as the value attribute and as an HTML-encoded body.
			createTagBody(2, {->
				expressionOut.print(list?.url?.encodeAsHTML())
			})
			invokeTag('textField','g',439,['name':("listURL"),'style':("width:99%"),'value':(list?.url)],2)
			printHtmlPart(43)
			invokeTag('message','g',443,['code':("upload.listWkt.label"),'default':("Spatial bounds for data (WKT)")],-1)
			printHtmlPart(24)
			createTagBody(2, {->
				expressionOut.print(list?.wkt)
			})
			invokeTag('textArea','g',449,['cols':("100"),'rows':("5"),'name':("listWkt")],2)
			printHtmlPart(44)
		})
		// Closes the captured body with an empty class attribute.
		invokeTag('captureBody','sitemesh',468,['class':("")],1)
		printHtmlPart(45)
	}

	@Override
	protected void init() {
		// Every instance shares the one static JSP_TAGS map as its tag registry.
		this.jspTags = JSP_TAGS
	}
}
