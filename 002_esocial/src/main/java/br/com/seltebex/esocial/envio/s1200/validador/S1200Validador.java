/*
 * Validates an S-1200 remuneration form for one client, using reference data read through the
 * Conexao given to the constructor. validarLeiaute first loads the client's CNPJs, tables 01 and
 * 02, CBO codes and tax classification into fields. It then runs the event-identification,
 * worker-identification and dmDev validators in that order, returning as soon as one stage has
 * produced a warning or error. validarRubricasEProcessosJudiciais and validarContratos are
 * independent public checks that reported rubricas, judicial processes and matrículas exist; they
 * do not read the loaded fields, apart from conexao.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.IntegracaoS1200Formulario;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela02.Tabela02Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela02Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class S1200Validador {

    /**
     * These five fields stay null until validarLeiaute calls carregarDadosValidacao, and each call
     * reloads them from the database.
     */
    private List<String> cnpjsClienteEstabelecimentos;
    private List<String> tabela01;
    private List<String> tabela02;
    private List<String> cbos;
    private String classTrib;
    private Conexao conexao;
    private UUID idCliente;

    /**
     * Only stores the client and connection; no data is read until a validation method runs.
     */
    public S1200Validador(UUID idCliente, Conexao conexao) {
        this.conexao = conexao;
        this.idCliente = idCliente;
    }

    public EsMensagens validarLeiaute(IntegracaoS1200Formulario integracaoFormulario,
            Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
            Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo) {

        EsMensagens esMensagens = new EsMensagens();

        // Loading happens before the null check, so database reads are made even when the form is
        // null.
        carregarDadosValidacao();

        if (integracaoFormulario == null) {
            esMensagens.adicionarNovoErro("Dados do S-1200 não preechido");
            return esMensagens;
        }

        // getEvtRemun and getIdeEvento are used without null checks, so the form must carry an
        // event and its identification.
        esMensagens.adicionar(S1200IdeEventoValidador.validar(integracaoFormulario.getEvtRemun().getIdeEvento()));

        if (esMensagens.contemAvisoOuErro())
            return esMensagens;

        // Derived once from all dmDev entries and passed to the worker validator, which needs the
        // succession flag and the full list of categories.
        String remunSuc = pegarRemunSuc(integracaoFormulario);
        List<String> codCategs = pegarCodCategs(integracaoFormulario);
        String perApur = integracaoFormulario.getEvtRemun().getIdeEvento().getPerApur();
        esMensagens.adicionar(S1200IdeTrabalhadorValidador.validar(integracaoFormulario.getEvtRemun().getIdeTrabalhador(),
                cnpjsClienteEstabelecimentos,
                tabela01,
                contratosSemVinculo,
                contratosComVinculo,
                remunSuc,
                codCategs));

        if (esMensagens.contemAvisoOuErro())
            return esMensagens;
        
        // A single origin category taken from the first suitable no-bond contract, shared by every
        // dmDev check.
        String categOrig = recuperarCategOrinDosContratosSemVinculo(contratosSemVinculo);
        
        esMensagens.adicionar(S1200DmDevValidador.validar(integracaoFormulario.getEvtRemun().getDmDev(),
                tabela01,
                tabela02,
                cbos, classTrib,
                perApur,
                contratosSemVinculo,
                integracaoFormulario.getCnpjEmpregador(),
                integracaoFormulario.getEvtRemun().getIdeEvento().getIndApuracao(),
                categOrig,
                idCliente,
                conexao));

        if (esMensagens.contemAvisoOuErro())
            return esMensagens;

        return esMensagens;
    }

	/**
	 * Walks the contracts in the map's iteration order. For each one it checks union leader, then
	 * seconded worker, then elected mandate, and returns the first categOrig found. A contract
	 * holding both union-leader and seconded info therefore yields the union-leader category.
	 * Returns null for a null or empty map, or when no contract has any of the three groups.
	 */
	private String recuperarCategOrinDosContratosSemVinculo(
			Map<String, ContratoTrabalhadorSemVinculoModel> contratos) {
		
		if (contratos == null || contratos.isEmpty()){
			return null;
		}
		
		for (String chave : contratos.keySet()) {
			if (contratos.get(chave).getInfoDirigenteSindical() != null) {
				return contratos.get(chave).getInfoDirigenteSindical().getCategOrig();
			} 
			
			if (contratos.get(chave).getInfoTrabCedido() != null) {
				return contratos.get(chave).getInfoTrabCedido().getCategOrig();
			}
			
			if (contratos.get(chave).getInfoMandElet() != null) {
				return contratos.get(chave).getInfoMandElet().getCategOrig();
			}
		}
		
		return null;
	}

    private void carregarDadosValidacao() {
        // The list is rebuilt on each call, so CNPJs from a previous validation never carry over.
        cnpjsClienteEstabelecimentos = new ArrayList<>();

        String cnpjEmpregador = new ConfiguracaoDAO(conexao).buscarCnpjConfiguracao(idCliente);
        // A null or blank employer CNPJ is left out rather than added as an empty entry.
        if (cnpjEmpregador != null && !cnpjEmpregador.isBlank()) {
            cnpjsClienteEstabelecimentos.add(cnpjEmpregador);
        }

        List<String> cnpjsEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
        if (cnpjsEstabelecimentos != null && !cnpjsEstabelecimentos.isEmpty()) {
            cnpjsClienteEstabelecimentos.addAll(cnpjsEstabelecimentos);
        }

        // Table rows are turned into string lists by ValidadorUtils.converte, which the
        // sub-validators use as lists of allowed codes.
        tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
        tabela02 = ValidadorUtils.converte(Tabela02Model.class, new Tabela02Persistence(conexao).buscarRegistros());
        cbos = ValidadorUtils.converte(CboOcupacaoModel.class, new CboPersistence(conexao).buscarTodos());

        // classTrib drives rules such as the "03" check in the remuneration-by-period validator.
        classTrib = new EmpregadorPersistence(conexao).buscarClassificaoTributaria(idCliente);
    }

    /**
     * One entry per dmDev in list order, keeping duplicates and null categories as they are.
     */
    private List<String> pegarCodCategs(IntegracaoS1200Formulario integracaoFormulario) {
        List<String> codCategs = new ArrayList<>();

        for (DmDevDTO dmDev : integracaoFormulario.getEvtRemun().getDmDev()) {
            codCategs.add(dmDev.getCodCateg());
        }

        return codCategs;
    }

    /**
     * Returns "SIM" as soon as any ideADC of any dmDev has remunSuc equal to SimNaoType.SIM.
     * Returns null when none does, including when no dmDev has infoPerAnt.
     */
    private String pegarRemunSuc(IntegracaoS1200Formulario integracaoFormulario) {
        for (DmDevDTO dmDev : integracaoFormulario.getEvtRemun().getDmDev()) {
            if (dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdeADC() != null && !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {
                for (IdeADCDTO ideADCDTO : dmDev.getInfoPerAnt().getIdeADC()) {
                    if (ValidadorUtils.preenchido(ideADCDTO.getRemunSuc()) && ideADCDTO.getRemunSuc().equals(SimNaoType.SIM)) {
                        return "SIM";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Both checks always run and their messages are merged; the idCliente argument, not the field,
     * is used for the process lookup.
     */
    public EsMensagens validarRubricasEProcessosJudiciais(IntegracaoS1200Formulario formulario, Map<String, RubricaModel> mapRubricas, UUID idCliente){
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(validarRubricas(mapRubricas));
        esMensagens.adicionar(validarProcessosJudiciais(formulario, idCliente));

        return esMensagens;
    }

    private EsMensagens validarProcessosJudiciais(IntegracaoS1200Formulario formulario, UUID idCliente){
        EsMensagens esMensagens = new EsMensagens();
        InformacaoProcessoDAO persistence = new InformacaoProcessoDAO(conexao);

        if(formulario.getEvtRemun().getIdeTrabalhador().getProcJudTrab() != null 
                &&  !formulario.getEvtRemun().getIdeTrabalhador().getProcJudTrab().isEmpty()){
            for(ProcJudTrabDTO procJud : formulario.getEvtRemun().getIdeTrabalhador().getProcJudTrab()){
                // Looks up the current process registered for the client with that number.
                InformacaoProcessoModel processo = persistence.buscarProcessoVigentePorNumeroProcesso(procJud.getNrProcJud(), idCliente);
                if(processo == null){
                    esMensagens.adicionarNovoErro("Processo " + procJud.getNrProcJud() + " não existente no sistema.");
                    // A missing process returns at once, so later process numbers are not checked.
                    // A process with the wrong subject type only adds an error, and the loop
                    // continues.
                    return esMensagens;
                }
                if(!"1".equals(processo.getMateriaProcesso())){
                    esMensagens.adicionarNovoErro("Deve ser um número de processo judicial válido e existente na Tabela de Processos (S-1070), com indMatProc = [1]");
                }
            }
            return esMensagens;
        }

        return esMensagens;
    }

    /**
     * A null value marks a rubrica code that was not found; a null key is shown as "sem código".
     * mapRubricas itself must be non-null.
     */
    private EsMensagens validarRubricas(Map<String, RubricaModel> mapRubricas){
        EsMensagens esMensagens = new EsMensagens();
        for (Map.Entry<String, RubricaModel> rubrica : mapRubricas.entrySet()) {
            if(rubrica.getValue() == null){
                String codigoRubrica = rubrica.getKey() == null ? "sem código" : rubrica.getKey();
                esMensagens.adicionarNovoErro("Rubrica " + codigoRubrica + " não cadastrada no sistema");
            }
        }
        return esMensagens;
    }

    public EsMensagens validarContratos(Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
                                        Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
                                        Set<String> matriculas){
        EsMensagens esMensagens = new EsMensagens();

        // Blank matrículas are skipped. A filled one is accepted if it is a key in either map, so
        // a matrícula present only among no-bond contracts passes.
        for(String matricula : matriculas){
            if(ValidadorUtils.preenchido(matricula)){
                if(!contratosComVinculo.containsKey(matricula) && !contratosSemVinculo.containsKey(matricula)){
                    esMensagens.adicionarNovoErro("Matrícula " + matricula + " não cadastrada no sistema.");
                }
            }
        }

        return esMensagens;
    }

}
