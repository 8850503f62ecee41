/*
 * Hooks S-2230 leave events into the shared receipt-import base class by overriding three methods.
 * They give the model class, convert the event JSON into a fresh AfastamentoModel, and compare a
 * stored record with the imported one field by field. The comparison joins one fragment per field
 * under a header, or returns null when nothing was collected.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2230;

import br.com.seltebex.esocial.business.importador.base.ImportadorReciboBaseBusiness;
import br.com.seltebex.esocial.business.importador.utils.ImportacaoUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import org.json.JSONObject;

public class ImportadorS2230Business extends ImportadorReciboBaseBusiness<AfastamentoModel> {

	@Override
	protected Class<AfastamentoModel> retornarTipoClasse() {
		return AfastamentoModel.class;
	}
	
	@Override
	protected AfastamentoModel converterJsonParaModel(JSONObject xml) {
		// Passing null makes every conversion start from a new AfastamentoModel, and a null JSON
		// gives back null.
		return ConverterJsonParaS2230.converterJsonParaModel(xml, null);
	}

	/**
	 * modelXml is the imported record and modelBanco the stored one, and the stored value is
	 * always passed before the imported value. Each label follows the same group path the
	 * converter reads, so a reported label points to the XML element it came from.
	 */
	@Override
	protected String verificarDadosDivergentes(AfastamentoModel modelXml, AfastamentoModel modelBanco) {
		
		StringBuilder erro = new StringBuilder();
		
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("ideVinculo >> cpfTrab", modelBanco.getCpfTrab(), modelXml.getCpfTrab()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("ideVinculo >> matricula", modelBanco.getMatricula(), modelXml.getMatricula()));
		
		// Category is compared only when both sides have it, so a category missing on either side
		// is never reported, while every other field is compared even when one side is null.
		if(modelBanco.getCodCateg() != null) {
			if(modelXml.getCodCateg() != null)
				erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("ideVinculo >> codCateg", modelBanco.getCodCateg(), modelXml.getCodCateg()));				
		}

		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> dtIniAfast", modelBanco.getDtIniAfast(), modelXml.getDtIniAfast()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> codMotAfast", modelBanco.getCodMotAfast(), modelXml.getCodMotAfast()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoMesmoMtv", modelBanco.getInfoMesmoMtv(), modelXml.getInfoMesmoMtv()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> tpAcidTransito", modelBanco.getTpAcidTransito(), modelXml.getTpAcidTransito()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> observacao", modelBanco.getObservacao(), modelXml.getObservacao()));
		
		// The acquisition-period dates are labeled under perAquis within iniAfastamento, matching
		// where the converter reads them.
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> perAquis >> dtInicio", modelBanco.getDtInicio(), modelXml.getDtInicio()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> perAquis >> dtFim", modelBanco.getDtFim(), modelXml.getDtFim()));
				
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoCessao >> cnpjCess", modelBanco.getCnpjCess(), modelXml.getCnpjCess()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoCessao >> infOnus", modelBanco.getInfOnus(), modelXml.getInfOnus()));
		
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoMandSind >> cnpjSind", modelBanco.getCnpjSind(), modelXml.getCnpjSind()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoMandSind >> infOnusRemun", modelBanco.getInfOnusRemun(), modelXml.getInfOnusRemun()));
		
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoMandElet >> cnpjMandElet", modelBanco.getCnpjMandElet(), modelXml.getCnpjMandElet()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> iniAfastamento >> infoMandElet >> indRemunCargo", modelBanco.getIndRemunCargo(), modelXml.getIndRemunCargo()));
		
		// The rectification fields are labeled directly under infoAfastamento, because infoRetif
		// is a sibling of iniAfastamento.
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> infoRetif >> origRetif", modelBanco.getOrigRetif(), modelXml.getOrigRetif()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> infoRetif >> tpProc", modelBanco.getTpProc(), modelXml.getTpProc()));
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> infoRetif >> nrProc", modelBanco.getNrProc(), modelXml.getNrProc()));
		
		erro.append(ImportacaoUtils.montarDescricaoParaArquivoProcessoImportacaoRecibo("infoAfastamento >> fimAfastamento >> dtTermAfast", modelBanco.getDtTermAfast(), modelXml.getDtTermAfast()));

		// An empty builder after all the appends means no divergence, so null is returned.
		// Otherwise the header line, ending in CRLF, comes before the collected fragments.
		if (erro.isEmpty())
			return null;
		else	
			return "Campo(s) divergênte(s)\r\n"+erro.toString();
	}
}
